/* Stand-in for the Processing for Android core (engine/renderer): an image held in an
 * android.graphics.Bitmap (ARGB_8888, mutable), members the app calls only. */
package processing.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class PImage implements PConstants {
	public int width, height;
	public int[] pixels;
	Bitmap bitmap;

	PImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	public void loadPixels() {
		if (pixels == null || pixels.length != width * height) {
			pixels = new int[width * height];
		}
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	}

	public void updatePixels() {
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}

	/**
	 * A zero width or height goes to createBitmap as it is, unlike Processing, where a 0 side is
	 * scaled to keep the aspect ratio.
	 */
	public void resize(int w, int hgt) {
		Bitmap scaled = Bitmap.createBitmap(w, hgt, Bitmap.Config.ARGB_8888);
		new Canvas(scaled).drawBitmap(bitmap, null, new Rect(0, 0, w, hgt), new Paint(Paint.FILTER_BITMAP_FLAG));
		bitmap = scaled;
		width = w;
		height = hgt;
		pixels = null;
	}

	public void copy(PImage src, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh) {
		Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		new Canvas(bitmap).drawBitmap(src.bitmap, new Rect(sx, sy, sx + sw, sy + sh), new Rect(dx, dy, dx + dw, dy + dh), p);
	}

	public void filter(int kind) {
		filter(kind, 1f);
	}

	public void filter(int kind, float param) {
		loadPixels();
		filter(pixels, width, height, kind, param);
		updatePixels();
	}

	/** Runs a filter on ARGB pixels in place: BLUR (radius param), GRAY, ERODE or DILATE. */
	static void filter(int[] px, int w, int hgt, int kind, float param) {
		// Kinds other than BLUR, GRAY, ERODE and DILATE leave the pixels unchanged in this stub,
		// unlike Processing, which also applies THRESHOLD, INVERT, POSTERIZE and OPAQUE.
		switch (kind) {
		case GRAY:
			for (int i = 0; i < px.length; i++) {
				int lum = luminance(px[i]);
				px[i] = (px[i] & 0xFF000000) | lum << 16 | lum << 8 | lum;
			}
			break;
		case BLUR:
			int rad = Math.max(1, (int) Math.ceil(param * 3));
			float[] k = new float[rad * 2 + 1];
			float sum = 0;
			for (int i = -rad; i <= rad; i++) {
				sum += k[i + rad] = (float) Math.exp(-i * i / (2 * param * param));
			}
			for (int i = 0; i < k.length; i++) {
				k[i] /= sum;
			}
			int[] tmp = new int[px.length];
			blurPass(px, tmp, w, hgt, k, true);
			blurPass(tmp, px, w, hgt, k, false);
			break;
		case ERODE:
		case DILATE:
			int[] src = px.clone();
			for (int y = 0; y < hgt; y++) {
				for (int x = 0; x < w; x++) {
					int best = src[y * w + x];
					int[] near = {src[y * w + Math.max(x - 1, 0)], src[y * w + Math.min(x + 1, w - 1)],
							src[Math.max(y - 1, 0) * w + x], src[Math.min(y + 1, hgt - 1) * w + x]};
					for (int c : near) {
						if (kind == ERODE ? luminance(c) < luminance(best) : luminance(c) > luminance(best)) {
							best = c;
						}
					}
					px[y * w + x] = best;
				}
			}
			break;
		}
	}

	private static int luminance(int c) {
		return (77 * (c >> 16 & 0xFF) + 151 * (c >> 8 & 0xFF) + 28 * (c & 0xFF)) >> 8;
	}

	private static void blurPass(int[] src, int[] dst, int w, int hgt, float[] k, boolean horizontal) {
		int rad = k.length / 2;
		for (int y = 0; y < hgt; y++) {
			for (int x = 0; x < w; x++) {
				float a = 0, r = 0, g = 0, b = 0;
				for (int i = 0; i < k.length; i++) {
					int c = horizontal ? src[y * w + Math.min(Math.max(x + i - rad, 0), w - 1)]
							: src[Math.min(Math.max(y + i - rad, 0), hgt - 1) * w + x];
					a += k[i] * (c >>> 24);
					r += k[i] * (c >> 16 & 0xFF);
					g += k[i] * (c >> 8 & 0xFF);
					b += k[i] * (c & 0xFF);
				}
				dst[y * w + x] = Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
			}
		}
	}
}
