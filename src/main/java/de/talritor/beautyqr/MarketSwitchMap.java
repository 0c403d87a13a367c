/*
 * Maps the ordinals of three Config$Market constants to case numbers 1 to 3 in listed order. A
 * constant absent at run time is caught by its NoSuchFieldError handler, and its slot keeps zero.
 */
package de.talritor.beautyqr;

// Ordinal lookup table for switches over Config$Market.
class MarketSwitchMap {
    static final int[] $SwitchMap$de$talritor$beautyqr$Config$Market = new int[Config$Market.values().length];

    static {
        try {
            $SwitchMap$de$talritor$beautyqr$Config$Market[Config$Market.Amazon.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$Config$Market[Config$Market.RenbeRel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$talritor$beautyqr$Config$Market[Config$Market.Google.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
