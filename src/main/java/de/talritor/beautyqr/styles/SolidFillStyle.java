package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.util.ColorInterpolator;
import processing.core.PApplet;

/**
 * Shape style filling rectangles with a colour blended from a fixed base colour.
 */
public class SolidFillStyle extends ShapeStyle {

    private int fillColor;
    private int baseColor;

    public SolidFillStyle(PApplet a) {
        // Defaults the base colour to the applet's colour for 255.
        this(a, a.color(255));
    }

    public SolidFillStyle(PApplet app, int c) {
        super(app);
        fillColor = c;
        baseColor = c;
    }
    
    @Override
    public boolean setBrightness(int brightness) {
        boolean colorChanged = true;
        // Skips the blend when the brightness is the same as last time, so repeated calls cost
        // nothing.
        if (lastBrightness == brightness) {
            colorChanged = false;
        } else {
            // Blends from the base colour, not from the previous fill, so the result depends only
            // on brightness.
            fillColor = ColorInterpolator.shiftColor(applet, baseColor, brightness, DEFAULT_BRIGHTNESS);
            lastBrightness = brightness;
        }
        
        return colorChanged;
    }

    
    @Override
    public void drawRect(float x1, float y1, float x2, float y2) {
        applet.fill(fillColor);
        applet.noStroke();
        // Takes corner points; width and height are derived, so x2 below x1 gives a negative size.
        applet.rect(x1, y1, x2 - x1, y2 - y1);
    }
}
