/*
 * Paints the background rectangle with a texture image whose brightness follows setBrightness.
 * Each constructor loads or takes a full-size and a small image. While the value keeps changing,
 * setBrightness swaps in a shifted copy of the small image. Once a call repeats the same value at
 * least a second after the last change, it switches to the full-size image, and drawRect stretches
 * whichever is current to the given rectangle.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.BeautyQR.BG_STYLE;
import de.talritor.beautyqr.ShareHost;
import de.talritor.beautyqr.util.ColorInterpolator;

import java.io.File;

import processing.core.PApplet;
import processing.core.PImage;

public class TexturedBgStyle extends ShapeStyle {

	private BG_STYLE style = BG_STYLE.TEXTURED_BRUSHED_METAL;
	
	private PImage smallImage;
	private PImage image;
	private boolean updatePending = false;
	
	private static final long UPDATE_INTERVAL_MS = 1000;
	
	private PImage currentImage;
	private long lastUpdateTime = 0;

	private String basePath = null;
	
	public TexturedBgStyle(PApplet app,BG_STYLE style, String path, boolean smallQR) {
		super(app);
		this.style = style;
		this.basePath = path;
		
		String imagePath;
		// A null or empty path gives a bare file name; otherwise the separator is appended, so
		// "tex" with TEXTURED_WOOD loads tex/wood.jpg where the separator is /.
		if(path == null || path.equals("")){
			imagePath = "";
		} else {
			imagePath = path+File.separator;
		}
		
		switch(style){
		case TEXTURED_WOOD:
			imagePath += "wood";
			
			break;
		case TEXTURED_BRUSHED_METAL:
			imagePath += "brushedmetal";
			
			break;
		case TEXTURED_TEXTILE:
			imagePath += "textile";
			break;
		case TEXTURED_OLDPAPER:
			imagePath += "oldpaper";
			
			break;
		case TEXTURED_PAPER:
			imagePath += "paper";
			
			break;
		case TEXTURED_PAPER2:
			imagePath += "paper2";
			
			break;
		case TEXTURED_WHITEBRICK:
			imagePath += "whitebrick";
			
			break;
		case TEXTURED_REDBRICK:
			imagePath += "redbrick";
			
			break;		
		case TEXTURED_FABRIC:
			imagePath += "fabric";
			
			break;		
		case TEXTURED_GREEN_METAL:
			imagePath += "greenmetal";
			
			break;		
		case TEXTURED_SKY:
			imagePath += "sky";		
			break;		
		case TEXTURED_WATERDROPS:
			imagePath += "waterdrops";		
			break;		
		case TEXTURED_WOOD2:
			imagePath += "wood2";		
			break;		
		case TEXTURED_RUSTY_METAL:
			imagePath += "rustymetal";		
		break;
		default:
			break;
		}
		// smallQR selects the _sm.jpg variant for the small image, while the full-size image
		// always loads the plain .jpg, so both come from the same file when smallQR is false.
		if(smallQR){
			smallImage = app.loadImage(imagePath+"_sm.jpg");
		} else {
			smallImage = app.loadImage(imagePath+".jpg");
		}
		image = app.loadImage(imagePath+".jpg");
		currentImage = image;
		lastUpdateTime = System.currentTimeMillis();
	}
	
	public TexturedBgStyle(PApplet app,PImage image,PImage smallImage) {
		super(app);
		this.style = BG_STYLE.TEXTURED_CUSTOM;
		this.image = image;
		this.smallImage = smallImage;
		currentImage = this.image;
		lastUpdateTime = System.currentTimeMillis();

	}
	
	@Override
	public boolean setBrightness(int brightness) {
		boolean shouldUpdateSilhouette = true;
		
		// Returns true only when the value changed. The full-size shift runs once per settled
		// value because updatePending blocks repeats until the next change resets it; it also
		// clears the host's cache, which requires applet to be a ShareHost.
		if (lastBrightness == brightness){
			shouldUpdateSilhouette = false;
			// switch to the full-size image once the brightness has stayed unchanged long enough
			if (!updatePending && System.currentTimeMillis() - lastUpdateTime >= UPDATE_INTERVAL_MS){
				currentImage = ColorInterpolator.shiftImage(applet, image, brightness, DEFAULT_BRIGHTNESS);
				updatePending = true;
				((ShareHost)applet).clearCache();
			}
		} else {
			updatePending = false;
			// A changing brightness uses the small image so each change costs less, and restarts the
			// one-second wait.
			currentImage = ColorInterpolator.shiftImage(applet, smallImage, brightness, DEFAULT_BRIGHTNESS);
		    lastBrightness = brightness;
			lastUpdateTime = System.currentTimeMillis();
		}
		return shouldUpdateSilhouette;
	}
	
	@Override
	public void drawRect(float l, float t, float r, float b) {
		applet.image(currentImage, l, t, r-l, b-t);
	}


}
