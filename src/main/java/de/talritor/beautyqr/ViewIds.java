/*
 * Maps each view name to a fixed int id, so code can refer to a view by a named constant. Unlike
 * the layout list, the values are not in declaration order: the names are sorted, while the 104
 * values form one block with no gaps or repeats, from scroll, the lowest, up to menu_settings, the
 * highest. Some names, such as geoloc, mecard and sms, also exist in LayoutIds with other values,
 * so statically importing both classes makes those names clash and each use must name its class.
 */
package de.talritor.beautyqr;

/** Defines the constant values for view ids */
public final class ViewIds {

/**
 * adView comes first by name but sits early in value order, not at the start. When adding an id,
 * search the whole block for a free value rather than taking the one after the previous line.
 */
public static final int adView = 2131296273;
public static final int alertTitle = 2131296264;
public static final int checkBoxRemember = 2131296270;
public static final int chkValidator = 2131296336;
public static final int editEmailAddress = 2131296268;
public static final int editPassword = 2131296269;
public static final int editTextMsgString = 2131296304;
public static final int flayout_txt0 = 2131296275;
public static final int flayout_txt00 = 2131296276;
public static final int flayout_txt1 = 2131296277;
public static final int flayout_txt2 = 2131296278;
public static final int flayout_txt3 = 2131296279;
public static final int flayout_txt4 = 2131296280;
public static final int flayout_txt5 = 2131296281;
public static final int flayout_txt6 = 2131296282;
public static final int flayout_txt_download = 2131296283;
/**
 * Has the same name as LayoutIds.geoloc but a different number, so a view id and a layout id
 * cannot stand in for each other even when their names match.
 */
public static final int geoloc = 2131296310;
public static final int geoloc_lat_edit_view = 2131296285;
public static final int geoloc_long_edit_view = 2131296286;
public static final int goProImg = 2131296318;
public static final int help_add_logo1 = 2131296267;
public static final int help_add_logo2 = 2131296288;
public static final int help_add_logo3 = 2131296290;
public static final int help_add_logo4 = 2131296292;
public static final int help_add_logo5 = 2131296293;
public static final int help_add_logo6 = 2131296294;
public static final int help_add_logo_txt0 = 2131296259;
public static final int help_add_logo_txt1 = 2131296266;
public static final int help_add_logo_txt2 = 2131296287;
public static final int help_add_logo_txt3 = 2131296289;
public static final int help_add_logo_txt4 = 2131296291;
/**
 * The help image and text ids are not grouped by number: help_bg_img1 is near the top of the block
 * while help_bg_img2 is far lower. No id here can be computed from a neighbour by adding an
 * offset.
 */
public static final int help_bg_img1 = 2131296341;
public static final int help_bg_img2 = 2131296298;
public static final int help_bg_txt0 = 2131296346;
public static final int help_bg_txt1 = 2131296347;
public static final int help_bg_txt2 = 2131296348;
public static final int help_bg_txt3 = 2131296297;
public static final int help_export_img1 = 2131296351;
public static final int help_export_txt0 = 2131296349;
public static final int help_export_txt1 = 2131296350;
public static final int help_export_txt2 = 2131296352;
public static final int help_fg_img1 = 2131296345;
public static final int help_fg_txt0 = 2131296342;
public static final int help_fg_txt1 = 2131296343;
public static final int help_fg_txt2 = 2131296344;
public static final int help_framing_txt0 = 2131296339;
public static final int help_framing_txt1 = 2131296340;
public static final int help_general_tips_txt1 = 2131296295;
public static final int help_general_tips_txt2 = 2131296296;
public static final int icon = 2131296263;
public static final int iv_icon = 2131296271;
public static final int label = 2131296300;
public static final int layout_root = 2131296257;
public static final int line1 = 2131296302;
public static final int line2 = 2131296305;
public static final int line3 = 2131296309;
public static final int line4 = 2131296313;
/**
 * line42 sorts before lineAds because digits come before uppercase letters in character order, and
 * the names follow that order.
 */
public static final int line42 = 2131296334;
public static final int lineAds = 2131296308;
public static final int lineLic = 2131296320;
public static final int linePromo1 = 2131296317;
public static final int logo = 2131296299;
public static final int logoproId = 2131296274;
public static final int logowendyId = 2131296258;
public static final int mail_edit_view = 2131296301;
public static final int mailaddr = 2131296311;
public static final int mecard = 2131296315;
public static final int mecard_city_edit_view = 2131296329;
public static final int mecard_country_edit_view = 2131296332;
public static final int mecard_firstName_edit_view = 2131296322;
public static final int mecard_lastName_edit_view = 2131296323;
public static final int mecard_mail_edit_view = 2131296325;
public static final int mecard_org_edit_view = 2131296327;
public static final int mecard_state_edit_view = 2131296330;
public static final int mecard_street_edit_view = 2131296328;
public static final int mecard_telNumber_txt_edit_view = 2131296324;
public static final int mecard_website_edit_view = 2131296326;
public static final int mecard_zip_edit_view = 2131296331;
/**
 * Its value differs from MenuIds.settings, so this constant and the menu id cannot stand in for
 * each other.
 */
public static final int menu_settings = 2131296359;
public static final int message = 2131296261;
public static final int phone_edit_view = 2131296333;
public static final int rateUseImg = 2131296319;
public static final int remote_param_res_spinner = 2131296335;
/**
 * Lowest value in the block; scrollView is a separate id four steps higher.
 */
public static final int scroll = 2131296256;
public static final int scrollView = 2131296260;
public static final int sms = 2131296314;
public static final int sms_msg_edit_view = 2131296338;
public static final int sms_nr_edit_view = 2131296337;
public static final int start = 2131296306;
public static final int startLucky = 2131296307;
public static final int status_text = 2131296321;
public static final int telephone = 2131296312;
public static final int text = 2131296284;
public static final int titleDivider = 2131296265;
public static final int title_template = 2131296262;
public static final int tv_name = 2131296272;
public static final int txtLabelId = 2131296303;
/**
 * The three validRes ids take consecutive values, but in the order Txt, Val, Note rather than the
 * order they are listed.
 */
public static final int validResNote = 2131296355;
public static final int validResTxt = 2131296353;
public static final int validResVal = 2131296354;
public static final int wifi_passwd_edit_view = 2131296358;
public static final int wifi_spinner = 2131296357;
public static final int wifi_ssid_edit_view = 2131296356;
/**
 * Last by name, yet its value lies mid-block; the highest value belongs to menu_settings.
 */
public static final int wifilogin = 2131296316;


};
