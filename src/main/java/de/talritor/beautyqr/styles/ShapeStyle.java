package de.talritor.beautyqr.styles;

import processing.core.PApplet;

/**
 * Base for styles that fill a rectangle in a colour that can change per call.
 */
public abstract class ShapeStyle {

    public static final int DEFAULT_ALPHA = 125;
    
    protected PApplet applet;
    protected int lastColor;
    
    public ShapeStyle(PApplet a) {
        applet = a;
        // lastColor starts at DEFAULT_ALPHA, so a first setColor with that exact value reports no
        // change.
        lastColor = DEFAULT_ALPHA;
    }

    /**
     * Returns whether the colour differs from the one set before.
     */
    public abstract boolean setColor(int c);

    public abstract void drawRect(float x1, float y1, float x2, float y2);

}
