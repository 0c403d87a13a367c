package de.talritor.beautyqr;

/** Defines the constant values for style ids */
public final class StyleIds {

/**
 * This style and the four below must keep the values the resource table gives them. Callers hold
 * copies of these numbers from compile time.
 */
public static final int MyTheme = 2131165188;
public static final int base = 2131165184;
public static final int body = 2131165186;
public static final int dialog = 2131165187;
public static final int title = 2131165185;


};
