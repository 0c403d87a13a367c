/*
 * Builds four int tables, one per BeautyQR style enum, that turn a constant's ordinal() into a
 * fixed case number starting at 1. Each table is sized to its enum's values().length. Each listed
 * constant gets the next number in the order listed here, so a lookup result depends on this list
 * and not on the enum's declaration order. Every store sits in its own try block that swallows
 * NoSuchFieldError. A constant missing at run time is therefore skipped, and its slot keeps Java's
 * default zero, as does the slot of any constant never listed.
 */
package de.talritor.beautyqr;

// Ordinal lookup tables for switches over the BeautyQR style enums.
class BeautyQrStyleSwitchMap {
    /**
     * This table is created in its field initializer, which runs before the static block below, so
     * the first stores already have an array to write into. The other three tables are created
     * inside the block just before their own stores.
     */
    static final int[] $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE = new int[BeautyQR.EDGE_STYLE.values().length];
    static final int[] $SwitchMap$de$talritor$beautyqr$BeautyQR$BG_STYLE;
    static final int[] $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE;
    static final int[] $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE;

    static {
        // Every try block follows this pattern: look up the constant's ordinal, store its case
        // number, and ignore NoSuchFieldError so that one vanished constant does not stop the
        // remaining tables from being filled.
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE[BeautyQR.EDGE_STYLE.SIMPLE_RECTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE[BeautyQR.EDGE_STYLE.SIMPLE_DOTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE[BeautyQR.EDGE_STYLE.HOME_SHAPES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE[BeautyQR.EDGE_STYLE.ROUNDED_RECTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE[BeautyQR.EDGE_STYLE.LINE_DRAWING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE[BeautyQR.EDGE_STYLE.WET_COLORS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE[BeautyQR.EDGE_STYLE.ROUNDED_ANCHORS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE[BeautyQR.EDGE_STYLE.SEMI_ROUNDED_ANCHORS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE[BeautyQR.EDGE_STYLE.ARROW_RECTS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$EDGE_STYLE[BeautyQR.EDGE_STYLE.HCIRCLE_RECTS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // BG_STYLE gets numbers 1 to 3 for its three listed constants; if the enum holds more
        // constants than are listed, the extra slots stay 0.
        $SwitchMap$de$talritor$beautyqr$BeautyQR$BG_STYLE = new int[BeautyQR.BG_STYLE.values().length];
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$BG_STYLE[BeautyQR.BG_STYLE.BG_COLOR_WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$BG_STYLE[BeautyQR.BG_STYLE.BG_COLOR_CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$BG_STYLE[BeautyQR.BG_STYLE.TEXTURED_CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // COLOR_STYLE receives 1 to 9 in listed order. For example, SINGLE_COLOR_CUSTOM always
        // reads 7, wherever it sits in the enum.
        $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE = new int[BeautyQR.COLOR_STYLE.values().length];
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE[BeautyQR.COLOR_STYLE.SINGLE_COLOR_BLACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE[BeautyQR.COLOR_STYLE.SINGLE_COLOR_BLUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE[BeautyQR.COLOR_STYLE.SINGLE_COLOR_GREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE[BeautyQR.COLOR_STYLE.SINGLE_COLOR_PURPLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE[BeautyQR.COLOR_STYLE.SINGLE_COLOR_RED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE[BeautyQR.COLOR_STYLE.TWO_COLORS_DARKRED_BLACK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE[BeautyQR.COLOR_STYLE.SINGLE_COLOR_CUSTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE[BeautyQR.COLOR_STYLE.DOUBLE_COLOR_CUSTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$COLOR_STYLE[BeautyQR.COLOR_STYLE.FG_TEXTURE_CUSTOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE = new int[BeautyQR.QRCODE_STYLE.values().length];
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE[BeautyQR.QRCODE_STYLE.BASIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE[BeautyQR.QRCODE_STYLE.ADVANCED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE[BeautyQR.QRCODE_STYLE.TEST1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE[BeautyQR.QRCODE_STYLE.TEST2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE[BeautyQR.QRCODE_STYLE.TEST3.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE[BeautyQR.QRCODE_STYLE.TEST4.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE[BeautyQR.QRCODE_STYLE.TEST5.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE[BeautyQR.QRCODE_STYLE.TEST6.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers follow list position, not the digits in a name: TEST10 maps to 9 and TEST11
            // to 10, because no store for TEST7 to TEST9 comes before them.
            $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE[BeautyQR.QRCODE_STYLE.TEST10.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$BeautyQR$QRCODE_STYLE[BeautyQR.QRCODE_STYLE.TEST11.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
