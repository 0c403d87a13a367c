/*
 * Serializable snapshot of a styled QR design: message, sketch size, module mask, optional logo
 * with its placement, and foreground, background and framing choices with their defaults. getSize
 * estimates the state's size in bytes from field lengths, and humanReadableByteCount formats such
 * a count for display.
 */
package de.talritor.beautyqr;

import de.talritor.beautyqr.BeautyQR.BG_STYLE;
import de.talritor.beautyqr.BeautyQR.COLOR_STYLE;
import de.talritor.beautyqr.BeautyQR.EDGE_STYLE;
import de.talritor.beautyqr.styles.FramingStyleImpl.FRAMING_TYPE;

import java.io.Serializable;

public class State implements Serializable {
	private static final long serialVersionUID = 1L;
	public String msg;
	public int sketchWidth;
	public int sketchHeight;
	public boolean[][] mask;
	public byte[] logo;
	public String logoFName;
	public float xoffset;
	public float yoffset;
	public float logoXdim;
	public float logoYdim;
	public boolean enableLogoImgBG;

	public int filterType = -1;
	public EDGE_STYLE edgeStyleType = EDGE_STYLE.ROUNDED_ANCHORS;
	public COLOR_STYLE colorStyleType = COLOR_STYLE.TWO_COLORS_DARKRED_BLACK;
	public int customFGColor1 = -1;
	public int customFGColor2 = -1;
	public byte[] customFGTexture;
	public String customFGTextureFName;
	public boolean dropShadowSelected = false;
	public BG_STYLE bgStyleType = BG_STYLE.TEXTURED_WOOD;
	public int customBGColor = -1;
	public byte[] customBGTexture;
	public String customBGTextureFName;
	public int bGBrightness = 125;
	public FRAMING_TYPE framingStyleType = FRAMING_TYPE.PICTURE_FRAME;

	/**
	 * Formats a byte count with one decimal place: si uses powers of 1000 with k, M, G prefixes,
	 * otherwise 1024 with Ki, Mi; 1536 non-SI gives exp 1 and "1.5 KiB", while counts below the
	 * unit print as plain bytes.
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit)
			return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1)
				+ (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

	/**
	 * Estimates rather than measures: fixed counts for scalars, two bytes per string character and
	 * one per mask cell. msg must be non-null, mask must have at least one row, and each present
	 * logo or texture needs its file name; a 20-character message with a 25 by 25 mask gives 20 +
	 * 40 + 1 + 1 + 4 + 625 + 24 = 715.
	 */
	public long getSize() {
		long size = 0;
		size += 5 * 4;// width, height, 3 alignment bytes;
		size += msg.length() * 2;
		size += 1;// boolean
		size += 1;
		size += 4; // offsetx + offsety
		size += mask.length * mask[0].length;
		if (logo != null) {
			size += logo.length;
			size += logoFName.length() * 2;
		}
		if (customFGTexture != null) {
			size += customFGTexture.length;
			size += customFGTextureFName.length() * 2;
		}
		if (customBGTexture != null) {
			size += customBGTexture.length;
			size += customBGTextureFName.length() * 2;
		}
		size += 6 * 4;// 6 enums
		return size;
	}

}
