package de.renberel.licensing;

/**
 * Layout resource IDs, type byte 0x03. Entries run without gaps from 0x00 to 0x19, in alphabetical
 * order.
 */
public final class Layout {
    public static int about_layout=0x7f030000;
    public static int alert_dialog_message=0x7f030001;
    public static int alert_dialog_title=0x7f030002;
    public static int aqr_ad=0x7f030003;
    public static int authenticate=0x7f030004;
    public static int crop_selector=0x7f030005;
    public static int exitview=0x7f030006;
    public static int full_layout=0x7f030007;
    /**
     * geoloc, mail, phone, sms and wifi reuse names found in Id or Drawable. Only the type byte
     * separates them, so take the value from this class when inflating a layout.
     */
    public static int geoloc=0x7f030008;
    public static int help_add_logo=0x7f030009;
    public static int help_fgbg=0x7f03000a;
    public static int helptabs=0x7f03000b;
    public static int list_bg=0x7f03000c;
    public static int list_fg=0x7f03000d;
    public static int list_framing=0x7f03000e;
    public static int list_shape=0x7f03000f;
    public static int mail=0x7f030010;
    public static int main=0x7f030011;
    public static int mecard=0x7f030012;
    public static int phone=0x7f030013;
    public static int remoteparam=0x7f030014;
    public static int remoteparam_ads=0x7f030015;
    public static int sms=0x7f030016;
    public static int usage_layout=0x7f030017;
    public static int validres=0x7f030018;
    public static int wifi=0x7f030019;
}
