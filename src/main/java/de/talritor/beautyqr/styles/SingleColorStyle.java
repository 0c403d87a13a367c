/*
 * Colours all modules with one colour chosen at construction, either from five fixed RGB presets
 * or from a colour supplied by the caller. getOnColor and getOffColor run the same computation, so
 * on and off modules look the same. Each call sets the sketch's stroke and fill as well as
 * returning the colour. afterDraw does nothing.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

public class SingleColorStyle extends ColorScheme {

    public enum COLOR {
        COLOR_BLACK, COLOR_GREEN, COLOR_RED, COLOR_PURPLE, COLOR_BLUE, COLOR_CUSTOM;
    }

    private COLOR color = COLOR.COLOR_BLACK;
    private int customColor;
    
    public SingleColorStyle(PApplet app, COLOR color) {
        super(app);
        this.color = color;
    }
    
    /**
     * customColor is read only for COLOR_CUSTOM; with the other constructor it stays 0.
     */
    public SingleColorStyle(PApplet app, COLOR color, int customColor) {
        this(app, color);
        this.customColor = customColor;
    }
    
    private int computeColor() {
        // The -1 is always replaced, because default shares the black case; a null colour throws a
        // NullPointerException at the switch instead.
        int theColor = -1;
        switch (color) {
            case COLOR_BLACK:
            default:
                applet.stroke(0, 0, 0);
                applet.fill(0, 0, 0);
                theColor = applet.color(0, 0, 0);
                break;
            case COLOR_GREEN:
                applet.stroke(33, 57, 33);
                applet.fill(33, 57, 33);
                theColor = applet.color(33, 57, 33);
                break;
            case COLOR_RED:
                applet.stroke(47, 33, 33);
                applet.fill(47, 33, 33);
                theColor = applet.color(47, 33, 33);
                break;
            case COLOR_PURPLE:
                applet.stroke(70, 48, 85);
                applet.fill(70, 48, 85);
                theColor = applet.color(70, 48, 85);
                break;
            case COLOR_BLUE:
                applet.stroke(39, 53, 88);
                applet.fill(39, 53, 88);
                theColor = applet.color(39, 53, 88);
                break;
            // The custom value is passed through unchanged, so it should already be a colour int
            // of the kind PApplet.color returns.
            case COLOR_CUSTOM:
                applet.stroke(customColor);
                applet.fill(customColor);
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
