package de.renberel.licensing;

/**
 * Menu resource ID, type byte 0x08, holding one entry at index 0.
 */
public final class Menu {
    /**
     * Xml.settings uses the same field name with a different value (0x7f040000).
     */
    public static int settings=0x7f080000;
}
