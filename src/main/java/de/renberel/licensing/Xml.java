package de.renberel.licensing;

/**
 * Xml resource ID (settings), type byte 0x04, with one entry at index 0.
 */
public final class Xml {
    /**
     * This is an xml ID with the same field name as Menu.settings, whose value is 0x7f080000.
     */
    public static int settings=0x7f040000;
}
