package de.talritor.beautyqr;

/** Defines the constant values for menu ids */
public final class MenuIds {

/**
 * This is the id of the menu resource as a whole, unlike ViewIds.menu_settings, which names an
 * item view.
 */
public static final int settings = 2131230720;


};
