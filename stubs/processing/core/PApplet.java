/* Stand-in for the Processing for Android core (engine/renderer): the sketch activity. It draws with
 * android.graphics into a persistent bitmap that a full-screen view shows, runs setup() and draw()
 * from a frame loop on the main looper, and holds the members the app calls only. */
package processing.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PApplet extends Activity implements PConstants {
	public int width, height;
	public int mouseX, mouseY;
	public boolean mousePressed;
	public char key;
	public int keyCode;

	/** Fill, stroke, tint and ellipse mode: what pushStyle saves. */
	private static final class Style {
		final Paint fill = new Paint(), stroke = new Paint();
		boolean fillOn = true, strokeOn = true, tintOn;
		int tint, ellipseMode = CENTER;

		Style copy() {
			Style c = new Style();
			c.fill.set(fill);
			c.stroke.set(stroke);
			c.fillOn = fillOn;
			c.strokeOn = strokeOn;
			c.tintOn = tintOn;
			c.tint = tint;
			c.ellipseMode = ellipseMode;
			return c;
		}
	}

	// Held while a frame runs and while the canvas is read, so background readers get whole frames.
	private final Object lock = new Object();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Bitmap surface;
	private Canvas canvas;
	private View view;
	private boolean setupDone, looping = true;
	private Style style = new Style();
	private final ArrayDeque<Style> styles = new ArrayDeque<Style>();
	private boolean smooth = true;
	private Path shape;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			synchronized (lock) {
				canvas.restoreToCount(1);
				canvas.setMatrix(null);
				if (setupDone) {
					draw();
				} else {
					setupDone = true;
					setup();
				}
			}
			view.invalidate();
			if (looping) {
				handler.postDelayed(this, 1000 / 60);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		style.fill.setColor(0xFFFFFFFF);
		style.fill.setTextSize(12);
		style.stroke.setStyle(Paint.Style.STROKE);
		style.stroke.setColor(0xFF000000);
		style.stroke.setStrokeWidth(1);
		style.stroke.setStrokeCap(Paint.Cap.ROUND);
		smooth();
		size(getScreenWidth(), getScreenHeight(), null);
		view = new View(this) {
			@Override
			protected void onDraw(Canvas c) {
				synchronized (lock) {
					c.drawBitmap(surface, null, new Rect(0, 0, surface.getWidth(), surface.getHeight()), null);
				}
			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				return surfaceTouchEvent(e);
			}
		};
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (looping) {
			handler.removeCallbacks(frame);
			handler.post(frame);
		}
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(frame);
		super.onPause();
	}

	// BACK goes on to the activity after keyPressed.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int c = event.getUnicodeChar();
		key = c == 0 ? CODED : (char) c;
		this.keyCode = keyCode;
		keyPressed();
		return super.onKeyDown(keyCode, event);
	}

	// Hooks
	public void setup() {
	}

	public void draw() {
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	public void mousePressed() {
	}

	public void keyPressed() {
	}

	// mouseReleased
	public void onStatusIdle() {
	}

	/**
	 * A move updates mouseX and mouseY but calls no hook, unlike Processing, which calls
	 * mouseDragged; a release or cancel calls onStatusIdle where Processing would call
	 * mouseReleased.
	 */
	public boolean surfaceTouchEvent(MotionEvent e) {
		mouseX = (int) e.getX(0);
		mouseY = (int) e.getY(0);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mousePressed = true;
			mousePressed();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mousePressed = false;
			onStatusIdle();
			break;
		}
		return true;
	}

	/**
	 * The renderer argument is ignored in this stub, which always draws with android.graphics,
	 * unlike Processing, which picks the renderer it names.
	 */
	public void size(int w, int hgt, String renderer) {
		synchronized (lock) {
			surface = Bitmap.createBitmap(w, hgt, Bitmap.Config.ARGB_8888);
			surface.eraseColor(0xFFCCCCCC);
			canvas = new Canvas(surface);
			width = w;
			height = hgt;
		}
	}

	/**
	 * Hints are ignored in this stub, unlike Processing, where they change renderer settings.
	 */
	public void hint(int which) {
	}

	// stops the frame loop
	public void exit() {
		// Only the frame loop stops; the activity stays open, unlike Processing, where exit ends
		// the sketch.
		looping = false;
		handler.removeCallbacks(frame);
	}

	// Colour
	private static int rgb(int c) {
		return (c & 0xFF000000) == 0 && c <= 255 ? 0xFF000000 | c << 16 | c << 8 | c : c;
	}

	private static int rgb(float r, float g, float b, float a) {
		return (int) constrain(a, 0, 255) << 24 | (int) constrain(r, 0, 255) << 16 | (int) constrain(g, 0, 255) << 8 | (int) constrain(b, 0, 255);
	}

	public int color(int gray) {
		return rgb(gray);
	}

	public int color(int r, int g, int b) {
		return rgb(r, g, b, 255);
	}

	public int color(float r, float g, float b) {
		return rgb(r, g, b, 255);
	}

	public float red(int c) {
		return c >> 16 & 0xFF;
	}

	public float green(int c) {
		return c >> 8 & 0xFF;
	}

	public float blue(int c) {
		return c & 0xFF;
	}

	public void stroke(float r, float g, float b) {
		stroke(rgb(r, g, b, 255));
	}

	public void stroke(int rgb) {
		style.strokeOn = true;
		style.stroke.setColor(rgb(rgb));
	}

	public void fill(float r, float g, float b) {
		fill(rgb(r, g, b, 255));
	}

	public void fill(float r, float g, float b, float a) {
		fill(rgb(r, g, b, a));
	}

	public void fill(int rgb) {
		style.fillOn = true;
		style.fill.setColor(rgb(rgb));
	}

	public void background(int rgb) {
		canvas.save();
		canvas.setMatrix(null);
		canvas.drawColor(rgb(rgb), PorterDuff.Mode.SRC);
		canvas.restore();
	}

	public void tint(int rgb, float alpha) {
		style.tintOn = true;
		style.tint = rgb(rgb) & 0xFFFFFF | (int) constrain(alpha, 0, 255) << 24;
	}

	public void noStroke() {
		style.strokeOn = false;
	}

	public void noTint() {
		style.tintOn = false;
	}

	public void noFill() {
		style.fillOn = false;
	}

	public void strokeWeight(float w) {
		style.stroke.setStrokeWidth(w);
	}

	public void smooth() {
		smooth = true;
		style.fill.setAntiAlias(true);
		style.stroke.setAntiAlias(true);
	}

	public void noSmooth() {
		smooth = false;
		style.fill.setAntiAlias(false);
		style.stroke.setAntiAlias(false);
	}

	/**
	 * Any mode but RADIUS is drawn as CENTER in this stub, unlike Processing, which also lays out
	 * ellipses by CORNER and CORNERS.
	 */
	public void ellipseMode(int mode) {
		style.ellipseMode = mode;
	}

	public void pushStyle() {
		styles.push(style);
		style = style.copy();
	}

	public void popStyle() {
		style = styles.pop();
		style.fill.setAntiAlias(smooth);
		style.stroke.setAntiAlias(smooth);
	}

	// Transform
	public void pushMatrix() {
		canvas.save();
	}

	public void popMatrix() {
		canvas.restore();
	}

	public void translate(float x, float y) {
		canvas.translate(x, y);
	}

	public void rotate(float angle) {
		canvas.rotate((float) Math.toDegrees(angle));
	}

	// Shapes: filled if fill is on, then outlined if stroke is on
	private void paint(Path p) {
		if (style.fillOn) {
			canvas.drawPath(p, style.fill);
		}
		if (style.strokeOn) {
			canvas.drawPath(p, style.stroke);
		}
	}

	private RectF ellipseBounds(float x, float y, float w, float hgt) {
		return style.ellipseMode == RADIUS ? new RectF(x - w, y - hgt, x + w, y + hgt)
				: new RectF(x - w / 2, y - hgt / 2, x + w / 2, y + hgt / 2);
	}

	public void line(float x1, float y1, float x2, float y2) {
		if (style.strokeOn) {
			canvas.drawLine(x1, y1, x2, y2, style.stroke);
		}
	}

	public void rect(float x, float y, float w, float hgt) {
		RectF r = new RectF(x, y, x + w, y + hgt);
		r.sort();
		Path p = new Path();
		p.addRect(r, Path.Direction.CW);
		paint(p);
	}

	public void ellipse(float x, float y, float w, float hgt) {
		Path p = new Path();
		p.addOval(ellipseBounds(x, y, w, hgt), Path.Direction.CW);
		paint(p);
	}

	public void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
		Path p = new Path();
		p.moveTo(x1, y1);
		p.lineTo(x2, y2);
		p.lineTo(x3, y3);
		p.close();
		paint(p);
	}

	// rect with rounded corners
	public void rect(float x, float y, float w, float hgt, float tl, float tr, float br, float bl) {
		Path p = new Path();
		p.addRoundRect(new RectF(x, y, x + w, y + hgt), new float[] {tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
		paint(p);
	}

	// arc: fill as a pie, stroke as an open arc
	public void arc(float x, float y, float w, float hgt, float start, float stop) {
		RectF r = ellipseBounds(x, y, w, hgt);
		float from = (float) Math.toDegrees(start), sweep = (float) Math.toDegrees(stop - start);
		if (style.fillOn) {
			canvas.drawArc(r, from, sweep, true, style.fill);
		}
		if (style.strokeOn) {
			canvas.drawArc(r, from, sweep, false, style.stroke);
		}
	}

	public void beginShape() {
		shape = null;
	}

	public void vertex(float x, float y) {
		if (shape == null) {
			shape = new Path();
			shape.moveTo(x, y);
		} else {
			shape.lineTo(x, y);
		}
	}

	public void bezierVertex(float cx1, float cy1, float cx2, float cy2, float x, float y) {
		shape.cubicTo(cx1, cy1, cx2, cy2, x, y);
	}

	public void endShape() {
		paint(shape);
	}

	// Images
	// from the assets, else from a file; null when neither decodes
	public PImage loadImage(String path) {
		// Only assets and local files are read in this stub, unlike Processing, which also loads
		// an image from a URL.
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inMutable = true;
		Bitmap b;
		try (InputStream in = getAssets().open(path)) {
			b = BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			try (InputStream in = new FileInputStream(path)) {
				b = BitmapFactory.decodeStream(in, null, o);
			} catch (IOException e2) {
				b = null;
			}
		}
		return b == null ? null : new PImage(b);
	}

	public PImage createImage(int w, int hgt, int format) {
		return new PImage(Bitmap.createBitmap(w, hgt, Bitmap.Config.ARGB_8888));
	}

	public PImage get() {
		return get(0, 0, width, height);
	}

	// exactly w x h, zero where the region leaves the canvas
	public PImage get(int x, int y, int w, int hgt) {
		PImage img = createImage(w, hgt, RGB);
		int[] px = new int[w * hgt];
		synchronized (lock) {
			int x0 = Math.max(x, 0), y0 = Math.max(y, 0);
			int x1 = Math.min(x + w, width), y1 = Math.min(y + hgt, height);
			if (x1 > x0 && y1 > y0) {
				surface.getPixels(px, (y0 - y) * w + x0 - x, w, x0, y0, x1 - x0, y1 - y0);
			}
		}
		img.bitmap.setPixels(px, 0, w, 0, 0, w, hgt);
		return img;
	}

	public void image(PImage img, float x, float y, float w, float hgt) {
		Paint p = new Paint();
		p.setFilterBitmap(smooth);
		if (style.tintOn) {
			p.setAlpha(style.tint >>> 24);
			p.setColorFilter(new LightingColorFilter(style.tint & 0xFFFFFF, 0));
		}
		canvas.drawBitmap(img.bitmap, null, new RectF(x, y, x + w, y + hgt), p);
	}

	// blend onto the canvas, DARKEST or LIGHTEST; the source rect is clipped to the source image
	public void blend(PImage src, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh, int mode) {
		// Every mode but DARKEST blends as LIGHTEN in this stub, unlike Processing, which supports
		// many more blend modes.
		int cw = Math.min(sw, src.width - sx), ch = Math.min(sh, src.height - sy);
		Paint p = new Paint();
		p.setXfermode(new PorterDuffXfermode(mode == DARKEST ? PorterDuff.Mode.DARKEN : PorterDuff.Mode.LIGHTEN));
		canvas.save();
		canvas.setMatrix(null);
		canvas.drawBitmap(src.bitmap, new Rect(sx, sy, sx + cw, sy + ch),
				new RectF(dx, dy, dx + dw * (float) cw / sw, dy + dh * (float) ch / sh), p);
		canvas.restore();
	}

	// on the canvas
	public void filter(int kind, float param) {
		int[] px = new int[width * height];
		surface.getPixels(px, 0, width, 0, 0, width, height);
		PImage.filter(px, width, height, kind, param);
		surface.setPixels(px, 0, width, 0, 0, width, height);
	}

	// Text
	// a family name with an optional "-Bold"
	public PFont createFont(String name, float size) {
		// Only a system family name is resolved and no font file is loaded, unlike Processing,
		// which also creates a font from a TTF or OTF file.
		boolean bold = name.endsWith("-Bold");
		String family = bold ? name.substring(0, name.length() - 5) : name;
		return new PFont(Typeface.create(family.toLowerCase(), bold ? Typeface.BOLD : Typeface.NORMAL), size);
	}

	public void textFont(PFont font) {
		style.fill.setTypeface(font.typeface);
		style.fill.setTextSize(font.size);
	}

	public float textWidth(String s) {
		return style.fill.measureText(s);
	}

	// text at a baseline, in the fill colour
	public void text(String s, float x, float y) {
		canvas.drawText(s, x, y, style.fill);
	}

	// Static helpers
	public static float constrain(float v, float lo, float hi) {
		return v < lo ? lo : v > hi ? hi : v;
	}

	public static float abs(float v) {
		return Math.abs(v);
	}

	public static float min(float a, float b) {
		return Math.min(a, b);
	}

	public static float max(float a, float b) {
		return Math.max(a, b);
	}
}
