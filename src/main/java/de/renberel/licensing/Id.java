/*
 * Maps view ID names to the integer IDs used to find widgets in inflated layouts. Each is built as
 * package byte 0x7f, type byte 0x09, then an entry index, which here goes up to 0x0067 on
 * menu_settings. Many names repeat names in Drawable, Layout and Strings with different values, so
 * the class a constant is read from decides which resource it selects. Like the other tables, the
 * fields are static, non-final ints with no behaviour.
 */
package de.renberel.licensing;

/**
 * View ID resources, type byte 0x09. Unlike Drawable, the entry indices do not follow field-name
 * order. For example, scroll=0x7f090000 comes first numerically but sits late alphabetically, so
 * field position says nothing about a field's value.
 */
public final class Id {
    public static int adView=0x7f090011;
    public static int alertTitle=0x7f090008;
    public static int checkBoxRemember=0x7f09000e;
    public static int chkValidator=0x7f090050;
    public static int editEmailAddress=0x7f09000c;
    public static int editPassword=0x7f09000d;
    public static int editTextMsgString=0x7f090030;
    public static int flayout_txt0=0x7f090013;
    public static int flayout_txt00=0x7f090014;
    public static int flayout_txt1=0x7f090015;
    public static int flayout_txt2=0x7f090016;
    public static int flayout_txt3=0x7f090017;
    public static int flayout_txt4=0x7f090018;
    public static int flayout_txt5=0x7f090019;
    public static int flayout_txt6=0x7f09001a;
    public static int flayout_txt_download=0x7f09001b;
    /**
     * Layout.geoloc is 0x7f030008. Its edit fields geoloc_lat_edit_view and geoloc_long_edit_view
     * sit far away at 0x1d and 0x1e, so the distance between indices says nothing about which
     * views belong together.
     */
    public static int geoloc=0x7f090036;
    public static int geoloc_lat_edit_view=0x7f09001d;
    public static int geoloc_long_edit_view=0x7f09001e;
    public static int goProImg=0x7f09003e;
    /**
     * help_add_logo1 has the same name as Drawable.help_add_logo1 but a different value
     * (0x7f09000b against 0x7f02002b). The type byte keeps the two apart, so passing this ID where
     * a drawable ID is expected gives a different resource or a lookup failure.
     */
    public static int help_add_logo1=0x7f09000b;
    /**
     * Indices here alternate between image and text views: help_add_logo2 is 0x20,
     * help_add_logo_txt3 0x21, help_add_logo3 0x22, help_add_logo_txt4 0x23, help_add_logo4 0x24.
     * Code that steps through these IDs by adding 1 would mix images and texts.
     */
    public static int help_add_logo2=0x7f090020;
    public static int help_add_logo3=0x7f090022;
    public static int help_add_logo4=0x7f090024;
    public static int help_add_logo5=0x7f090025;
    public static int help_add_logo6=0x7f090026;
    public static int help_add_logo_txt0=0x7f090003;
    public static int help_add_logo_txt1=0x7f09000a;
    public static int help_add_logo_txt2=0x7f09001f;
    public static int help_add_logo_txt3=0x7f090021;
    public static int help_add_logo_txt4=0x7f090023;
    public static int help_bg_img1=0x7f090055;
    public static int help_bg_img2=0x7f09002a;
    public static int help_bg_txt0=0x7f09005a;
    public static int help_bg_txt1=0x7f09005b;
    public static int help_bg_txt2=0x7f09005c;
    public static int help_bg_txt3=0x7f090029;
    public static int help_export_img1=0x7f09005f;
    public static int help_export_txt0=0x7f09005d;
    public static int help_export_txt1=0x7f09005e;
    public static int help_export_txt2=0x7f090060;
    public static int help_fg_img1=0x7f090059;
    public static int help_fg_txt0=0x7f090056;
    public static int help_fg_txt1=0x7f090057;
    public static int help_fg_txt2=0x7f090058;
    public static int help_framing_txt0=0x7f090053;
    public static int help_framing_txt1=0x7f090054;
    public static int help_general_tips_txt1=0x7f090027;
    public static int help_general_tips_txt2=0x7f090028;
    /**
     * icon and logo here are view IDs (type 0x09), not the drawables of the same name in Drawable
     * (type 0x02). Do not swap one for the other.
     */
    public static int icon=0x7f090007;
    public static int iv_icon=0x7f09000f;
    public static int label=0x7f09002c;
    public static int layout_root=0x7f090001;
    public static int line1=0x7f09002e;
    public static int line2=0x7f090031;
    public static int line3=0x7f090035;
    public static int line4=0x7f090039;
    public static int line42=0x7f09004e;
    public static int lineAds=0x7f090034;
    public static int lineLic=0x7f090040;
    public static int linePromo1=0x7f09003d;
    public static int logo=0x7f09002b;
    public static int logoproId=0x7f090012;
    public static int logowendyId=0x7f090002;
    public static int mail_edit_view=0x7f09002d;
    public static int mailaddr=0x7f090037;
    /**
     * Layout.mecard is 0x7f030012. The mecard_* edit views run 0x42 to 0x4c, but not in name
     * order: firstName 0x42, lastName 0x43, telNumber 0x44, mail 0x45, website 0x46, org 0x47,
     * street 0x48, city 0x49, state 0x4a, zip 0x4b, country 0x4c.
     */
    public static int mecard=0x7f09003b;
    public static int mecard_city_edit_view=0x7f090049;
    public static int mecard_country_edit_view=0x7f09004c;
    public static int mecard_firstName_edit_view=0x7f090042;
    public static int mecard_lastName_edit_view=0x7f090043;
    public static int mecard_mail_edit_view=0x7f090045;
    public static int mecard_org_edit_view=0x7f090047;
    public static int mecard_state_edit_view=0x7f09004a;
    public static int mecard_street_edit_view=0x7f090048;
    public static int mecard_telNumber_txt_edit_view=0x7f090044;
    public static int mecard_website_edit_view=0x7f090046;
    public static int mecard_zip_edit_view=0x7f09004b;
    /**
     * menu_settings holds the highest index, 0x67. Strings.menu_settings is 0x7f0500a3 and
     * Menu.settings is 0x7f080000, so similar names point to three different resources.
     */
    public static int menu_settings=0x7f090067;
    public static int message=0x7f090005;
    public static int phone_edit_view=0x7f09004d;
    public static int rateUseImg=0x7f09003f;
    public static int remote_param_res_spinner=0x7f09004f;
    public static int scroll=0x7f090000;
    public static int scrollView=0x7f090004;
    public static int sms=0x7f09003a;
    public static int sms_msg_edit_view=0x7f090052;
    public static int sms_nr_edit_view=0x7f090051;
    /**
     * start (0x32) and startLucky (0x33) share names with Strings.start (0x7f050009) and
     * Strings.startLucky (0x7f050095). Passing one of these where a string ID is expected gives a
     * different resource or a lookup failure.
     */
    public static int start=0x7f090032;
    public static int startLucky=0x7f090033;
    public static int status_text=0x7f090041;
    public static int telephone=0x7f090038;
    public static int text=0x7f09001c;
    public static int titleDivider=0x7f090009;
    public static int title_template=0x7f090006;
    public static int tv_name=0x7f090010;
    public static int txtLabelId=0x7f09002f;
    /**
     * The numeric order is validResTxt 0x61, validResVal 0x62, validResNote 0x63, which differs
     * from the order of the names.
     */
    public static int validResNote=0x7f090063;
    public static int validResTxt=0x7f090061;
    public static int validResVal=0x7f090062;
    public static int wifi_passwd_edit_view=0x7f090066;
    public static int wifi_spinner=0x7f090065;
    public static int wifi_ssid_edit_view=0x7f090064;
    public static int wifilogin=0x7f09003c;
}
