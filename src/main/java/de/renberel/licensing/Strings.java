/*
 * Maps string resource names to the IDs used to fetch localized text, in the form 0x7f, type byte
 * 0x05, then an entry index. Indices run from 0x00 on login_dialog_title to 0xd2 on
 * test_aqr_button. They follow neither field-name order nor any grouping by screen, so related
 * labels can be far apart. Several names also appear in Id, Menu or Drawable with other values,
 * and the class a constant is read from fixes its type. The fields are static, non-final ints, so
 * they cannot serve as switch case labels.
 */
package de.renberel.licensing;

public final class Strings {
    public static int about_menu=0x7f05003b;
    public static int about_message=0x7f050012;
    public static int about_tab_message=0x7f0500ad;
    public static int about_title=0x7f050011;
    public static int ads_button=0x7f05009c;
    public static int app_name=0x7f050008;
    /**
     * aqr_dialog_title 0xd0, aqr_dialog_body 0xd1 and test_aqr_button 0xd2 are the last three
     * string entries.
     */
    public static int aqr_dialog_body=0x7f0500d1;
    public static int aqr_dialog_title=0x7f0500d0;
    /**
     * These labels have names that parallel the shape_* drawables, but they are scattered:
     * square_edges 0x4b, dot_edges 0x4c, home_edges 0x4d, round_edges 0x4e, line_drawing_edges
     * 0x4f, wet_colors_edges 0x50, round_anchors 0x51, semi_round_anchors 0x52, then arrow_edges
     * 0x63 and hcircle_edges 0x64.
     */
    public static int arrow_edges=0x7f050063;
    public static int bg_texture_bmetal=0x7f050054;
    public static int bg_texture_fabric=0x7f05005b;
    public static int bg_texture_gmetal=0x7f050056;
    /**
     * The bg_texture_* fields are not numbered in Drawable order. bg_texture_oldpaper is 0x90
     * while bg_texture_paper is 0x57. Pair a texture with its label by name, never by offset from
     * a base ID.
     */
    public static int bg_texture_oldpaper=0x7f050090;
    public static int bg_texture_paper=0x7f050057;
    public static int bg_texture_paper2=0x7f050058;
    public static int bg_texture_rbrick=0x7f05005a;
    public static int bg_texture_rmetal=0x7f050055;
    public static int bg_texture_sky=0x7f050091;
    public static int bg_texture_textile=0x7f050094;
    public static int bg_texture_waterdrops=0x7f050092;
    public static int bg_texture_wbrick=0x7f050059;
    public static int bg_texture_wood=0x7f050053;
    public static int bg_texture_wood2=0x7f050093;
    public static int button_close=0x7f05003d;
    public static int buy_button=0x7f05009d;
    public static int cancel_button=0x7f050069;
    public static int check_lic_msg=0x7f0500ac;
    public static int chooser_select_action=0x7f05002f;
    public static int chooser_title_bg=0x7f050024;
    public static int chooser_title_fg1=0x7f050025;
    public static int chooser_title_fg2=0x7f050026;
    public static int create_button=0x7f050068;
    public static int crop_app_failed=0x7f050030;
    public static int crop_choice=0x7f050031;
    public static int diag_camera=0x7f05002c;
    public static int diag_gallery=0x7f05002d;
    public static int diag_select_img=0x7f05002e;
    public static int donate_menu=0x7f05003c;
    public static int dot_edges=0x7f05004c;
    public static int err_display_landscape=0x7f050041;
    public static int err_display_metrics=0x7f050040;
    public static int err_empty_txt=0x7f050042;
    public static int err_img_intent=0x7f050043;
    public static int err_img_intent_detected=0x7f050044;
    public static int error_dialog_title=0x7f050010;
    public static int exit_confirm_msg=0x7f050097;
    public static int exit_confirm_title=0x7f050098;
    public static int export_local=0x7f05001b;
    public static int export_local_msg=0x7f05001e;
    public static int export_message=0x7f05001a;
    public static int export_remote=0x7f05001c;
    public static int export_remote_msg=0x7f05001d;
    public static int export_title=0x7f050019;
    public static int export_validator=0x7f0500a4;
    public static int fileIOIssue=0x7f050014;
    public static int flayout_download=0x7f0500ca;
    public static int flayout_exp=0x7f0500bd;
    public static int flayout_export_m1=0x7f0500b7;
    public static int flayout_fgr=0x7f0500bb;
    public static int flayout_fground_m1=0x7f0500b5;
    public static int flayout_gen=0x7f0500ba;
    public static int flayout_general_m0=0x7f0500b8;
    public static int flayout_general_m1=0x7f0500b6;
    public static int flayout_val=0x7f0500bc;
    /**
     * framing_no through framing_picture take 0x46 to 0x4a in the order no, classic, modern,
     * special, picture. Their names do not match the framing_poststamp_* drawables one for one;
     * for example, framing_no sits against framing_poststamp_none. Drawable.framing_picture has
     * the same name as framing_picture but is 0x7f020022.
     */
    public static int framing_classic=0x7f050047;
    public static int framing_modern=0x7f050048;
    public static int framing_no=0x7f050046;
    public static int framing_picture=0x7f05004a;
    public static int framing_special=0x7f050049;
    public static int geoloc_gps_disabled=0x7f050086;
    public static int geoloc_gps_no_pos=0x7f050087;
    public static int geoloc_lat_err=0x7f050084;
    public static int geoloc_lat_txt=0x7f050066;
    public static int geoloc_long_err=0x7f050085;
    public static int geoloc_long_txt=0x7f050067;
    public static int geoloc_title=0x7f050065;
    public static int getGpsTxt=0x7f050077;
    public static int gopro_menu=0x7f05008d;
    public static int hcircle_edges=0x7f050064;
    public static int help_add_logo_title=0x7f0500ae;
    public static int help_add_logo_txt_part1=0x7f0500af;
    public static int help_add_logo_txt_part2=0x7f0500b0;
    public static int help_add_logo_txt_part3=0x7f0500b1;
    public static int help_add_logo_txt_part4=0x7f0500b2;
    public static int help_add_logo_txt_part5=0x7f0500b3;
    /**
     * part6 is 0xcd, while part1 to part5 are consecutive at 0xaf to 0xb3. Building a part ID as
     * part1 plus an offset works only up to part5.
     */
    public static int help_add_logo_txt_part6=0x7f0500cd;
    public static int help_bg_txt_part1=0x7f0500bf;
    public static int help_bg_txt_part2=0x7f0500c0;
    public static int help_bg_txt_part3=0x7f0500c1;
    public static int help_export_txt_part1=0x7f0500c8;
    public static int help_export_txt_part2=0x7f0500c9;
    public static int help_fg_txt_part1=0x7f0500c5;
    public static int help_fg_txt_part2=0x7f0500c6;
    public static int help_fgbg_title=0x7f0500ce;
    public static int help_framing_txt_part1=0x7f0500c3;
    public static int help_general_tips=0x7f0500cc;
    public static int help_general_tips_title=0x7f0500cb;
    public static int help_menu=0x7f05003a;
    public static int help_message=0x7f05000f;
    public static int help_ok=0x7f050013;
    public static int help_title=0x7f05000e;
    public static int home_edges=0x7f05004d;
    public static int line_drawing_edges=0x7f05004f;
    public static int login_button_cancel=0x7f050006;
    public static int login_button_login=0x7f050005;
    public static int login_dialog_emailAddress=0x7f050002;
    public static int login_dialog_intro=0x7f050001;
    public static int login_dialog_password=0x7f050003;
    public static int login_dialog_remember=0x7f050004;
    /**
     * The login_dialog_* and login_button_* strings take indices 0x00 to 0x06 in the sequence
     * title, intro, emailAddress, password, remember, login, cancel, so they are the first seven
     * string entries.
     */
    public static int login_dialog_title=0x7f050000;
    public static int mail_missing=0x7f050088;
    public static int mail_title=0x7f05006b;
    public static int mail_txt=0x7f05006c;
    public static int mecard_city_txt=0x7f050080;
    public static int mecard_country_txt=0x7f050083;
    public static int mecard_firstName_txt=0x7f050079;
    public static int mecard_lastName_txt=0x7f05007a;
    public static int mecard_mail_txt=0x7f05007c;
    public static int mecard_org_txt=0x7f05007e;
    public static int mecard_state_txt=0x7f050081;
    public static int mecard_street_txt=0x7f05007f;
    public static int mecard_telNumber_txt=0x7f05007b;
    public static int mecard_title=0x7f050078;
    public static int mecard_website_txt=0x7f05007d;
    public static int mecard_zip_txt=0x7f050082;
    public static int menu_settings=0x7f0500a3;
    public static int msg_url_not_shorted=0x7f05003f;
    public static int msg_url_shorted=0x7f05003e;
    public static int phone_missing=0x7f050089;
    public static int phone_title=0x7f050070;
    public static int phone_txt=0x7f050071;
    public static int pref_decoder_setting=0x7f0500a0;
    /**
     * pref_validator_pbar is 0xab. It is separated from pref_validator_report (0xa1) and
     * pref_validator_summary (0xa2) by menu_settings, export_validator and the six
     * validation_res_* strings at 0xa3 to 0xaa.
     */
    public static int pref_validator_pbar=0x7f0500ab;
    public static int pref_validator_report=0x7f0500a1;
    public static int pref_validator_summary=0x7f0500a2;
    public static int pro_vers_m1=0x7f0500b9;
    public static int quit_button=0x7f05009f;
    public static int remote_param_txt=0x7f050096;
    public static int ret_main_confirm_msg=0x7f05008e;
    public static int ret_main_confirm_title=0x7f05008f;
    public static int retry_button=0x7f05009e;
    public static int round_anchors=0x7f050051;
    public static int round_edges=0x7f05004e;
    public static int semi_round_anchors=0x7f050052;
    public static int settings_bg_color_confirm=0x7f05000b;
    public static int settings_bg_color_dialog=0x7f05000d;
    public static int settings_default_color_confirm=0x7f05000c;
    public static int sharing_msg_general_msg=0x7f050036;
    public static int sharing_msg_general_title=0x7f050035;
    public static int sharing_msg_p1=0x7f050037;
    public static int sharing_msg_p2=0x7f050038;
    public static int sharing_msg_p3=0x7f050039;
    public static int sms_msg_missing=0x7f05008a;
    public static int sms_msg_txt=0x7f05006f;
    public static int sms_nr_txt=0x7f05006e;
    public static int sms_title=0x7f05006d;
    public static int square_edges=0x7f05004b;
    public static int start=0x7f050009;
    public static int startLucky=0x7f050095;
    public static int test_aqr_button=0x7f0500d2;
    public static int title_share=0x7f050045;
    public static int toast_export=0x7f050033;
    public static int toast_export_failed=0x7f050034;
    public static int toast_feature_not_supported_in_free_default=0x7f05005d;
    /**
     * The filter toasts sit together as gauss 0x27, dilate 0x28, erode 0x29 and gray 0x2a, with
     * toast_no_filter next at 0x2b, even though name order puts dilate first.
     */
    public static int toast_filter_dilate=0x7f050028;
    public static int toast_filter_erode=0x7f050029;
    public static int toast_filter_gauss=0x7f050027;
    public static int toast_filter_gray=0x7f05002a;
    public static int toast_invalidmsg1=0x7f050020;
    public static int toast_invalidmsg2=0x7f050021;
    public static int toast_logo_img_bg_disabled=0x7f05005f;
    public static int toast_logo_img_bg_enabled=0x7f05005e;
    public static int toast_movscale=0x7f050023;
    public static int toast_no_filter=0x7f05002b;
    public static int toast_number_of_free_trials_ends=0x7f050062;
    public static int toast_shadows_added=0x7f05005c;
    public static int toast_sharing=0x7f050032;
    public static int toast_validating=0x7f05001f;
    public static int toast_validmsg=0x7f050022;
    public static int txtLabel=0x7f050007;
    public static int txtLabelPreselect=0x7f05006a;
    public static int txt_hint=0x7f05000a;
    /**
     * The unlicensed dialog strings run title 0x99, body 0x9a, retry_body 0x9b. The button labels
     * follow as ads_button 0x9c, buy_button 0x9d, retry_button 0x9e and quit_button 0x9f.
     */
    public static int unlicensed_dialog_body=0x7f05009a;
    public static int unlicensed_dialog_retry_body=0x7f05009b;
    public static int unlicensed_dialog_title=0x7f050099;
    public static int urlshorten_message=0x7f050016;
    public static int urlshorten_no=0x7f050018;
    public static int urlshorten_ok=0x7f050017;
    public static int urlshorten_title=0x7f050015;
    public static int usage_tab_bg_title=0x7f0500be;
    public static int usage_tab_export_title=0x7f0500c7;
    public static int usage_tab_fg_title=0x7f0500c4;
    public static int usage_tab_framing_title=0x7f0500c2;
    public static int usage_tab_logoimage_title=0x7f0500b4;
    public static int validation_button_toast=0x7f0500cf;
    public static int validation_res_average=0x7f0500a9;
    public static int validation_res_bad=0x7f0500aa;
    /**
     * The validation strings run title 0xa5, msg 0xa6 and note 0xa7, then the ratings good 0xa8,
     * average 0xa9 and bad 0xaa. This numeric order is not the alphabetical one.
     */
    public static int validation_res_good=0x7f0500a8;
    public static int validation_res_msg=0x7f0500a6;
    public static int validation_res_note=0x7f0500a7;
    public static int validation_res_title=0x7f0500a5;
    public static int wet_colors_edges=0x7f050050;
    public static int whatisnew_message=0x7f050061;
    public static int whatisnew_title=0x7f050060;
    public static int wifi_choose_encryption=0x7f050074;
    public static int wifi_encryption_txt=0x7f050075;
    public static int wifi_passwd_txt=0x7f050076;
    public static int wifi_pwd_missing=0x7f05008c;
    public static int wifi_ssid_missing=0x7f05008b;
    public static int wifi_ssid_txt=0x7f050073;
    /**
     * The wifi field labels run title 0x72, ssid_txt 0x73, choose_encryption 0x74, encryption_txt
     * 0x75 and passwd_txt 0x76. wifi_ssid_missing 0x8b and wifi_pwd_missing 0x8c instead sit with
     * the other missing-input strings at 0x88 to 0x8c, after mail 0x88, phone 0x89 and sms_msg
     * 0x8a.
     */
    public static int wifi_title=0x7f050072;
}
