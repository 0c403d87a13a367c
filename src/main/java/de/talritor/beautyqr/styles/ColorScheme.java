/*
 * Base for colour schemes, which supply the on and off module colours and get a hook after the
 * grid has been drawn.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

public abstract class ColorScheme {
    protected PApplet applet;
	
	public ColorScheme(PApplet app) {
		applet = app;
	}
	
	public abstract int getOnColor();
	public abstract int getOffColor();
	public abstract void afterDraw(QrCell[][] cells);
	
}
