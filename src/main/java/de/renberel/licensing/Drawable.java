/*
 * Maps drawable resource names to the integer IDs an Android build assigns, each laid out as
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x02 for drawables, then a 16-bit entry index. The
 * index climbs by one per field in field-name order, from 0x0000 on aqr_logo to 0x0051 on wifi, so
 * the table holds 82 entries with no gaps. Sibling classes such as Id and Strings hold other
 * resource types under the same scheme. The class holds no other state.
 */
package de.renberel.licensing;

/**
 * The fields are static but not final, so they are not constant expressions. Java rejects them as
 * switch case labels, and any code can reassign one at run time, which changes what every later
 * read of that field returns.
 */
public final class Drawable {
    public static int aqr_logo=0x7f020000;
    public static int bg_fabric=0x7f020001;
    public static int bg_greenmetal=0x7f020002;
    public static int bg_icon_h=0x7f020003;
    public static int bg_infl=0x7f020004;
    public static int bg_metal=0x7f020005;
    public static int bg_oldpaper=0x7f020006;
    public static int bg_paper=0x7f020007;
    public static int bg_paper2=0x7f020008;
    public static int bg_redbrick=0x7f020009;
    public static int bg_rustymetal=0x7f02000a;
    public static int bg_sky=0x7f02000b;
    public static int bg_snow=0x7f02000c;
    public static int bg_textile=0x7f02000d;
    public static int bg_waterdrops=0x7f02000e;
    /**
     * Strings labels backgrounds under shortened names such as bg_texture_gmetal and
     * bg_texture_rbrick, and has no label for bg_white or bg_snow. A drawable-to-label mapping
     * therefore cannot be derived from field names alone.
     */
    public static int bg_white=0x7f02000f;
    public static int bg_whitebrick=0x7f020010;
    public static int bg_wood=0x7f020011;
    public static int bg_wood2=0x7f020012;
    public static int contacts=0x7f020013;
    public static int dialog_body=0x7f020014;
    public static int dialog_footer=0x7f020015;
    public static int dialog_title=0x7f020016;
    public static int export_infl=0x7f020017;
    public static int fg_black=0x7f020018;
    public static int fg_blue=0x7f020019;
    public static int fg_dblue=0x7f02001a;
    public static int fg_dred_black=0x7f02001b;
    public static int fg_green=0x7f02001c;
    public static int fg_icon_h=0x7f02001d;
    public static int fg_infl=0x7f02001e;
    public static int fg_purple=0x7f02001f;
    public static int fg_red=0x7f020020;
    public static int framing_icon_h=0x7f020021;
    public static int framing_picture=0x7f020022;
    public static int framing_poststamp_classic=0x7f020023;
    public static int framing_poststamp_modern=0x7f020024;
    public static int framing_poststamp_none=0x7f020025;
    public static int framing_poststamp_triangle=0x7f020026;
    public static int fx_infl=0x7f020027;
    public static int goflattr=0x7f020028;
    public static int goprodown=0x7f020029;
    public static int goproup=0x7f02002a;
    public static int help_add_logo1=0x7f02002b;
    public static int help_add_logo2=0x7f02002c;
    public static int help_add_logo3=0x7f02002d;
    public static int help_add_logo4=0x7f02002e;
    /**
     * Paired down and up images sit next to each other only because of name order: help_down 0x2f
     * and help_up 0x30, info_down 0x36 and info_up 0x37, pro_down 0x3f and pro_up 0x40.
     */
    public static int help_down=0x7f02002f;
    public static int help_up=0x7f020030;
    public static int icon=0x7f020031;
    public static int icon_about_tab=0x7f020032;
    public static int icon_icon_h=0x7f020033;
    public static int icon_pro_tab=0x7f020034;
    public static int icon_usage_tab=0x7f020035;
    public static int info_down=0x7f020036;
    public static int info_up=0x7f020037;
    public static int logo=0x7f020038;
    public static int logopro=0x7f020039;
    public static int low_contrast=0x7f02003a;
    public static int mail=0x7f02003b;
    public static int maps=0x7f02003c;
    public static int messages=0x7f02003d;
    public static int phone=0x7f02003e;
    public static int pro_down=0x7f02003f;
    public static int pro_up=0x7f020040;
    public static int rateuse=0x7f020041;
    public static int scrollbar_vertical_thumb=0x7f020042;
    public static int scrollbar_vertical_track=0x7f020043;
    public static int shape_arrows=0x7f020044;
    public static int shape_dot=0x7f020045;
    public static int shape_hcircle=0x7f020046;
    public static int shape_home=0x7f020047;
    public static int shape_linedrawing=0x7f020048;
    public static int shape_rect=0x7f020049;
    public static int shape_round_anchors=0x7f02004a;
    public static int shape_rounded=0x7f02004b;
    public static int shape_semi_round_anchors=0x7f02004c;
    public static int shape_wetcolors=0x7f02004d;
    public static int share=0x7f02004e;
    public static int share_icon_h=0x7f02004f;
    public static int wendy_logo=0x7f020050;
    public static int wifi=0x7f020051;
}
