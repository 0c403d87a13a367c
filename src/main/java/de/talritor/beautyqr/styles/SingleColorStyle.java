package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

/**
 * Colour scheme using one colour for both on and off modules.
 */
public class SingleColorStyle extends ColorScheme {

    public enum COLOR {
        COLOR_BLACK, COLOR_GREEN, COLOR_RED, COLOR_PURPLE, COLOR_BLUE, COLOR_CUSTOM;
    }

    private COLOR color = COLOR.COLOR_BLACK;
    private int customColor;
    
    public SingleColorStyle(PApplet app, COLOR o) {
        super(app);
        color = o;
    }
    
    /**
     * Only meaningful with COLOR_CUSTOM; the other colours ignore customColor.
     */
    public SingleColorStyle(PApplet app, COLOR o, int customColor) {
        this(app, o);
        this.customColor = customColor;
    }
    
    /**
     * Sets the applet's drawing colours as a side effect and returns the same colour as an int;
     * callers rely on the side effect, not only the return value.
     */
    private int computeColor() {
        // Every case assigns theColor, so the initial value is never returned.
        int theColor = -1;
        switch (color) {
            case COLOR_BLACK:
            // Any colour without its own case falls back to black.
            default:
                applet.L(0, 0, 0);
                applet.N(0, 0, 0);
                theColor = applet.l(0, 0, 0);
                break;
            case COLOR_GREEN:
                applet.L(33, 57, 33);
                applet.N(33, 57, 33);
                theColor = applet.l(33, 57, 33);
                break;
            case COLOR_RED:
                applet.L(47, 33, 33);
                applet.N(47, 33, 33);
                theColor = applet.l(47, 33, 33);
                break;
            case COLOR_PURPLE:
                applet.L(70, 48, 85);
                applet.N(70, 48, 85);
                theColor = applet.l(70, 48, 85);
                break;
            case COLOR_BLUE:
                applet.L(39, 53, 88);
                applet.N(39, 53, 88);
                theColor = applet.l(39, 53, 88);
                break;
            case COLOR_CUSTOM:
                // The custom colour is passed as a packed int rather than as separate channels.
                applet.bJ(customColor);
                applet.bL(customColor);
                theColor = customColor;
                break;
        }
    
        return theColor;
    }
    
    @Override
    public int getOnColor() {
        return computeColor();
    }

    @Override
    public int getOffColor() {
        return computeColor();
    }

    @Override
    public void afterDraw(QrCell[][] cells) {
    }
}
