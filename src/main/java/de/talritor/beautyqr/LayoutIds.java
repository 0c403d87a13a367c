/*
 * Holds one named int constant per layout, so code can refer to a layout by a named number. These
 * are static final ints with constant initialisers, so Java copies each value into every class
 * that uses it, and changing a value here means recompiling those classes.
 */
package de.talritor.beautyqr;

/** Defines the constant values for layout ids */
public final class LayoutIds {

/**
 * The 26 values rise by exactly one per line, with no gaps, in the same order as the names, so
 * each value is unique.
 */
public static final int about_layout = 2130903040;
public static final int alert_dialog_message = 2130903041;
public static final int alert_dialog_title = 2130903042;
public static final int aqr_ad = 2130903043;
public static final int authenticate = 2130903044;
public static final int crop_selector = 2130903045;
public static final int exitview = 2130903046;
public static final int full_layout = 2130903047;
public static final int geoloc = 2130903048;
public static final int help_add_logo = 2130903049;
public static final int help_fgbg = 2130903050;
public static final int helptabs = 2130903051;
public static final int list_bg = 2130903052;
public static final int list_fg = 2130903053;
public static final int list_framing = 2130903054;
public static final int list_shape = 2130903055;
public static final int mail = 2130903056;
public static final int main = 2130903057;
public static final int mecard = 2130903058;
public static final int phone = 2130903059;
public static final int remoteparam = 2130903060;
public static final int remoteparam_ads = 2130903061;
public static final int sms = 2130903062;
public static final int usage_layout = 2130903063;
public static final int validres = 2130903064;
public static final int wifi = 2130903065;


};
