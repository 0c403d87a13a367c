/*
 * Base for styles that draw a border around the rectangle from (x1, y1) to (x2, y2).
 */
package de.talritor.beautyqr.styles;

import processing.core.PApplet;

public abstract class FramingStyle {

    protected PApplet applet;

    public FramingStyle(PApplet applet) {
        this.applet = applet;
    }
    
    public abstract void drawFrame(float x1, float y1, float x2, float y2, float strokeWeight);
}
