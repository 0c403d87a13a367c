/*
 * Draws each marked module as a cloud of translucent random squares tinted around the scheme's on
 * or off colour. drawModules reseeds the shared Random before each pass, so the same grid yields
 * the same speckles every frame. It wraps each cell in pushStyle/popStyle so the noStroke and fill
 * set in drawSpeckles stop at that cell.
 */
package de.talritor.beautyqr.styles;

import java.util.Random;

import de.talritor.beautyqr.QrCell;

import processing.core.PApplet;
import processing.core.PVector;

public class SpeckleStyle extends ModuleRenderer {

	private Random random;
	private final static long SEED = 101L;

	public SpeckleStyle(PApplet parent) {
		super(parent);
		random = new Random(SEED);
	}

	
	/**
	 * Offsets are subtracted from the centre, so speckles start up and left of it: width 12 gives
	 * 0 to 9 pixels when bigger and 0 to 5 otherwise, since 12/1.8 truncates to 6. Visited cells
	 * get 40 speckles, others 25.
	 */
	private void drawSpeckles(int color, QrCell cell, boolean bigger) {
		applet.noStroke();
		PVector[] speckles;
		if (cell.visited)
			speckles = new PVector[40];
		else
			speckles = new PVector[25];
		// calculate where to draw which speckles
		for (int k = 0; k < speckles.length; k++) {
			if (bigger)
				speckles[k] = new PVector(cell.x-random.nextInt((int)(cell.width/1.2f)),cell.y-random.nextInt((int)(cell.height/1.2f)));
			else
				speckles[k] = new PVector(cell.x-random.nextInt((int)(cell.width/1.8f)),cell.y-random.nextInt((int)(cell.height/1.8f)));
				
		}
		for (int l = 0; l < speckles.length; l++) {
			// vary each channel randomly around the given color
			float red = Math.min(255, Math.max(0,
					applet.red(color) - 35 + random.nextInt(50)));
			float green = Math.min(255, Math.max(0, applet.green(color)
					- 35 + random.nextInt(50)));
			float blue = Math.min(255, Math.max(0,
					applet.blue(color) - 35 + random.nextInt(50)));
			applet.fill(red, green, blue, 100);
			float size = random.nextInt((int) (cell.width * 1.2f));

			applet.rect(speckles[l].x, speckles[l].y, size, size);
			speckles[l].x += random.nextInt(4) - 1;
			speckles[l].y += random.nextInt(4) - 1;
		}
	}

	@Override
	public void drawModules(QrCell[][] modules, int modX, int modY) {
		random.setSeed(SEED);
		for (int i = 0; i < modules.length; i++) {
			for (int j = 0; j < modules[i].length; j++) {
				
				applet.pushStyle();
				QrCell cell = modules[i][j];
				int color;
				if(cell.visited){
					color = colorScheme.getOnColor();
				} else {
					color = colorScheme.getOffColor();
				}
				if(cell.isMarked()){
					if(cell.isMarked()) {
						if( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()) || (i != 0 && !modules[i-1][j].isUnmarked()) || (j != modX-1 && !modules[i][j+1].isUnmarked())){
							// The wider spread is used only when all four neighbours exist and
							// none is unmarked.
							if(j > 0 && !modules[i][j-1].isUnmarked() && i < modY-1 && !modules[i+1][j].isUnmarked() && i > 0 && !modules[i-1][j].isUnmarked() && j < modX-1 && !modules[i][j+1].isUnmarked()){
								drawSpeckles(color, cell, true);
							} else {
								drawSpeckles(color, cell, false);
							}
						} else {
							// solo
							drawSpeckles(colorScheme.getOnColor(), cell, false);
							colorScheme.getOffColor();
						}
					} 
				}
				applet.popStyle();
			}
		}
		colorScheme.afterDraw(modules);
	}

}
