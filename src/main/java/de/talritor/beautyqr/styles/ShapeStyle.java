package de.talritor.beautyqr.styles;

import processing.core.PApplet;

/**
 * Base for styles that fill a rectangle in a colour whose brightness can change per call.
 */
public abstract class ShapeStyle {

    public static final int DEFAULT_BRIGHTNESS = 125;
    
    protected PApplet applet;
    protected int lastBrightness;
    
    public ShapeStyle(PApplet a) {
        applet = a;
        // lastBrightness starts at DEFAULT_BRIGHTNESS, so a first setBrightness with that exact
        // value reports no change.
        lastBrightness = DEFAULT_BRIGHTNESS;
    }

    /**
     * Returns whether the brightness differs from the one set before.
     */
    public abstract boolean setBrightness(int brightness);

    public abstract void drawRect(float x1, float y1, float x2, float y2);

}
