/*
 * Blends a texture over the rectangle the QR modules cover once they are drawn, and makes on and
 * off modules black. afterDraw measures that rectangle from the first cell's top-left edge to the
 * last cell's far edge, and it blends the texture every call.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;

import processing.core.PApplet;
import processing.core.PImage;

public class ImageFillStyle extends ColorScheme {
	
	/** Texture blended over the module area */
	private PImage texture;
	private final static long UPDATE_INTERVAL_MS = 1000;
	
	public ImageFillStyle(PApplet parent, PImage texture) {
		super(parent);
		this.texture = texture;
	}
	
	private boolean prepared = false;
	
	@Override
	public void afterDraw(QrCell[][] modules) {
		// determine module area
		int mods_x = (int) (modules[0][0].x -modules[0][0].width/2f);
		int mods_y = (int) (modules[0][0].y -modules[0][0].height/2f);
		int mods_w = (int) (modules[modules.length-1][modules[0].length-1].x+modules[modules.length-1][modules[0].length-1].width/2f) - mods_x;
		int mods_h = (int) (modules[modules.length-1][modules[0].length-1].y+modules[modules.length-1][modules[0].length-1].width/2f) - mods_y;
		
		// resize changes the texture itself, so every later call keeps the size from the first
		// call even if the module area changes.
		if(!prepared){
			// resize the texture once to the module area
			texture.resize(mods_w, mods_h);
			prepared = true;
		
		}
		// blend texture onto the modules
		applet.blend(texture, 0, 0, mods_w, mods_h, mods_x, mods_y, mods_w,mods_h, 8 );
		
	}

	@Override
	public int getOffColor() {
		applet.stroke(0);
		applet.fill(0);
		return applet.color(0);
	}

	@Override
	public int getOnColor() {
		applet.stroke(0);
		applet.fill(0);
		return applet.color(0);
	}
}
