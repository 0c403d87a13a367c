/*
 * Gives on and off modules different colours, either a fixed dark-red pair or two colours from the
 * caller. Each getter sets the sketch's stroke and fill to its colour and returns it, and
 * afterDraw does nothing.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

public class TwoColorStyle extends ColorScheme {

    public enum COLOR_SCHEMES {
        DARKRED_BLACK, CUSTOM;
    }

    /**
     * Both constructors overwrite this initial value.
     */
    private COLOR_SCHEMES  scheme      = COLOR_SCHEMES.DARKRED_BLACK;
    private int            customFGColor1;
    private int            customFGColor2;

    /**
     * This constructor always selects CUSTOM; the first colour serves off modules and the second
     * serves on modules.
     */
    public TwoColorStyle(PApplet app, int customFGColor1, int customFGColor2) {
        super(app);
        this.scheme = COLOR_SCHEMES.CUSTOM;
        this.customFGColor1 = customFGColor1;
        this.customFGColor2 = customFGColor2;
    }

    public TwoColorStyle(PApplet app, COLOR_SCHEMES scheme) {
        super(app);
        this.scheme = scheme;
    }

    @Override
    public int getOnColor() {
        // The 0 is returned only if no case matches; a null scheme throws a NullPointerException
        // at the switch.
        int theColor = 0;
 
        switch (scheme) {
            case CUSTOM:
                applet.stroke(customFGColor2);
                applet.fill(customFGColor2);
                theColor = customFGColor2;
                break;
            case DARKRED_BLACK:
                applet.stroke(75, 14, 20);
                applet.fill(75, 14, 20);
                theColor = applet.color(75, 14, 20);
            break;
        }
       
        return theColor;
    }

    @Override
    public int getOffColor() {

        int theColor = 0;
 
        switch (scheme) {
            case CUSTOM:
                applet.stroke(customFGColor1);
                applet.fill(customFGColor1);
                theColor = customFGColor1;
                break;
            case DARKRED_BLACK:
                applet.stroke(51, 0, 0);
                applet.fill(51, 0, 0);
                theColor = applet.color(51, 0, 0);
            break;
        }
       
        return theColor;
    }

    @Override
    public void afterDraw(QrCell[][] cells) {
    }
}
