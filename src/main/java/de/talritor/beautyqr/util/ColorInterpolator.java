/*
 * Brightens or darkens one color or a whole image by adding the same amount to the red, green and
 * blue channels and clamping each channel to 0..255.
 */
package de.talritor.beautyqr.util;

import processing.core.PApplet;
import processing.core.PImage;

public class ColorInterpolator {

	/*
	 * Applies a shift with uniform delta (uniform in all sRGB channels)
	 */
	public static int shiftColor(PApplet pa, int color, int refOffset, int newOffset) {

		// The shift is refOffset minus newOffset, so refOffset 10 with newOffset 40 gives -30 and
		// darkens, while the reverse brightens.
		float offset = refOffset - newOffset;
		
		float r = pa.red(color);
		float g = pa.green(color);
		float b = pa.blue(color);
		
		return pa.color(PApplet.constrain(r + offset, 0f, 255f), PApplet.constrain(g + offset, 0f, 255f), PApplet.constrain(b + offset, 0f, 255f));
	}
	
	/*
	 * Applies a shift with uniform delta to every pixel of the image
	 */
	public static PImage shiftImage(PApplet pa, PImage img, int refOffset, int newOffset) {

		float offset = refOffset - newOffset;
		
		PImage out = pa.createImage(img.width, img.height, PApplet.RGB);
		// The pixel arrays are read and written only between loadPixels and updatePixels, so the
		// result reaches out.
		img.loadPixels();
		out.loadPixels();
		
		for (int x = 0; x < img.width; x++)
			for (int y = 0; y < img.height; y++) {

				// Pixels are stored row by row, so (3, 2) in a 10-wide image is index 23.
				int index = img.width * y + x;
				
				float r = pa.red(img.pixels[index]);
				float g = pa.green(img.pixels[index]);
				float b = pa.blue(img.pixels[index]);

				out.pixels[index] = pa.color(PApplet.constrain(r + offset, 0f, 255f), PApplet.constrain(g + offset, 0f, 255f), PApplet.constrain(b + offset, 0f, 255f));
			}

		out.updatePixels();
		return out;
	}
}
