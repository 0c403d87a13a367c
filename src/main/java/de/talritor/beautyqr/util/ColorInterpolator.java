package de.talritor.beautyqr.util;

import processing.core.PApplet;
import processing.core.PImage;
import processing.core.l;

public class ColorInterpolator {

	/*
	 * Applies a shift with uniform delta (uniform in all sRGB channels)
	 */
	public static int shiftColor(PApplet pa, int color, int refOffset, int newOffset) {

		float offset = refOffset - newOffset;
		
		float r = pa.bS(color);
		float g = pa.bT(color);
		float b = pa.bU(color);
		
		return pa.y(PApplet.d(r + offset, 0f, 255f), PApplet.d(g + offset, 0f, 255f), PApplet.d(b + offset, 0f, 255f));
	}
	
	/*
	 * Applies a shift with uniform delta to every pixel of the image
	 */
	public static l shiftImage(PApplet pa, PImage img, int refOffset, int newOffset) {

		float offset = refOffset - newOffset;
		
		l out = pa.h(img.width, img.height, 1);
		img.ka();
		out.ka();
		
		for (int x = 0; x < img.width; x++)
			for (int y = 0; y < img.height; y++) {

				int jj = img.width * y + x;
				
				float r = pa.bS(img.Gi[jj]);
				float g = pa.bT(img.Gi[jj]);
				float b = pa.bU(img.Gi[jj]);

				int newColor = pa.y(PApplet.d(r + offset, 0f, 255f), PApplet.d(g + offset, 0f, 255f), PApplet.d(b + offset, 0f, 255f));
				out.Gi[jj] = newColor;
			}

		out.kb();
		return out;
	}
}
