/*
 * Holds 82 int constants, one per named image asset. The values climb by exactly one from the
 * first constant to the last with no gaps, and the names run in alphabetical order. Each value's
 * distance from the first therefore equals the number of names that sort before it.
 */
package de.talritor.beautyqr;

/**
 * Every field is static final with a constant initializer, so Java inlines each value into the
 * classes that read it. A changed value reaches those classes only after they are rebuilt.
 */
public final class DrawableIds {
    /**
     * Lowest value in the table. Each following constant is one higher, so wifi at the end equals
     * this value plus 81.
     */
    public static final int aqr_logo = 2130837504;
    public static final int bg_fabric = 2130837505;
    public static final int bg_greenmetal = 2130837506;
    public static final int bg_icon_h = 2130837507;
    public static final int bg_infl = 2130837508;
    public static final int bg_metal = 2130837509;
    public static final int bg_oldpaper = 2130837510;
    public static final int bg_paper = 2130837511;
    public static final int bg_paper2 = 2130837512;
    public static final int bg_redbrick = 2130837513;
    public static final int bg_rustymetal = 2130837514;
    public static final int bg_sky = 2130837515;
    public static final int bg_snow = 2130837516;
    public static final int bg_textile = 2130837517;
    public static final int bg_waterdrops = 2130837518;
    public static final int bg_white = 2130837519;
    public static final int bg_whitebrick = 2130837520;
    public static final int bg_wood = 2130837521;
    public static final int bg_wood2 = 2130837522;
    public static final int contacts = 2130837523;
    public static final int dialog_body = 2130837524;
    public static final int dialog_footer = 2130837525;
    public static final int dialog_title = 2130837526;
    public static final int export_infl = 2130837527;
    /**
     * Example: fg_black is exactly 24 above aqr_logo, because 24 names precede it alphabetically.
     */
    public static final int fg_black = 2130837528;
    public static final int fg_blue = 2130837529;
    public static final int fg_dblue = 2130837530;
    public static final int fg_dred_black = 2130837531;
    public static final int fg_green = 2130837532;
    public static final int fg_icon_h = 2130837533;
    public static final int fg_infl = 2130837534;
    public static final int fg_purple = 2130837535;
    public static final int fg_red = 2130837536;
    public static final int framing_icon_h = 2130837537;
    public static final int framing_picture = 2130837538;
    public static final int framing_poststamp_classic = 2130837539;
    public static final int framing_poststamp_modern = 2130837540;
    public static final int framing_poststamp_none = 2130837541;
    public static final int framing_poststamp_triangle = 2130837542;
    public static final int fx_infl = 2130837543;
    public static final int goflattr = 2130837544;
    public static final int goprodown = 2130837545;
    public static final int goproup = 2130837546;
    public static final int help_add_logo1 = 2130837547;
    public static final int help_add_logo2 = 2130837548;
    public static final int help_add_logo3 = 2130837549;
    public static final int help_add_logo4 = 2130837550;
    public static final int help_down = 2130837551;
    public static final int help_up = 2130837552;
    public static final int icon = 2130837553;
    public static final int icon_about_tab = 2130837554;
    public static final int icon_icon_h = 2130837555;
    public static final int icon_pro_tab = 2130837556;
    public static final int icon_usage_tab = 2130837557;
    public static final int info_down = 2130837558;
    public static final int info_up = 2130837559;
    public static final int logo = 2130837560;
    public static final int logopro = 2130837561;
    public static final int low_contrast = 2130837562;
    public static final int mail = 2130837563;
    public static final int maps = 2130837564;
    public static final int messages = 2130837565;
    public static final int phone = 2130837566;
    public static final int pro_down = 2130837567;
    public static final int pro_up = 2130837568;
    public static final int rateuse = 2130837569;
    public static final int scrollbar_vertical_thumb = 2130837570;
    public static final int scrollbar_vertical_track = 2130837571;
    /**
     * shape_arrows through shape_wetcolors form ten consecutive values, 2130837572 to 2130837581,
     * in alphabetical order rather than in the order of any style list.
     */
    public static final int shape_arrows = 2130837572;
    public static final int shape_dot = 2130837573;
    public static final int shape_hcircle = 2130837574;
    public static final int shape_home = 2130837575;
    public static final int shape_linedrawing = 2130837576;
    public static final int shape_rect = 2130837577;
    public static final int shape_round_anchors = 2130837578;
    public static final int shape_rounded = 2130837579;
    public static final int shape_semi_round_anchors = 2130837580;
    public static final int shape_wetcolors = 2130837581;
    public static final int share = 2130837582;
    public static final int share_icon_h = 2130837583;
    public static final int wendy_logo = 2130837584;
    public static final int wifi = 2130837585;
}
