package de.talritor.beautyqr;

/** Defines the constant values for xml file ids */
public final class XmlIds {

/**
 * This names the xml file resource. MenuIds.settings is a different id despite the same name.
 */
public static final int settings = 2130968576;


};
