/*
 * Checks that the QR code rendered on the sketch still decodes to the expected message, using the
 * ZBar scanner when it initialises and ZXing in every case. decode copies the code's bounding box
 * from the applet into a Bitmap, then for each image filter tries five scales and five rotations,
 * runs each variant through the available decoders and compares the text with beautyQR.message. In
 * quick mode the first match returns VALID; in full mode every variant is tried and qualityScore
 * becomes successes divided by attempts. cancel sets a flag that decode checks before each decoder
 * attempt, returning UNKNOWN when it is set.
 */
package de.talritor.beautyqr;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import processing.core.PImage;

public class QRAnalyzerImpl implements QRAnalyzer {

	private QRCodeReader zxingReader;
	/**
	 * Null when ZBar failed to initialise; decode then uses ZXing alone.
	 */
	private ImageScanner zbarScanner;
	/**
	 * ZXing hints restricting decoding to QR_CODE with TRY_HARDER enabled; passed to every decode
	 * call.
	 */
	private Map hints;
	private BeautyQR beautyQR;
	private boolean cancelled;
	/**
	 * Successes over attempts from the last full decode; quick decodes leave it unchanged.
	 */
	private float qualityScore;

	public QRAnalyzerImpl(BeautyQR beautyQR) {
		cancelled = false;
		this.beautyQR = beautyQR;
		zxingReader = new QRCodeReader();

		hints = new HashMap();
		List formats = new ArrayList();
		formats.add(BarcodeFormat.QR_CODE);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		hints.put(DecodeHintType.TRY_HARDER, true);

		// ZBAR init
		try {
			zbarScanner = new ImageScanner();
			zbarScanner.setConfig(0, 0, 0);
			zbarScanner.setConfig(0, 256, 1);
			zbarScanner.setConfig(0, 257, 1);
			zbarScanner.setConfig(Symbol.QRCODE, 0, 1);
		} catch (Throwable e) {
			// Catching Throwable also covers a native library that fails to load, which is thrown
			// as an Error; the scanner is then nulled so decode skips ZBar.
			Log.e("BeautyQR",
					"ZBAR: not available on this platform. Fallback to zxing only. " + e);
			zbarScanner = null;
		}

	}

	/**
	 * Copies the module bounding box, widened by margin pixels on each side, into a Bitmap; the left
	 * and top edges are clamped at 0, the right and bottom edges are not.
	 */
	private Bitmap extractBitmap(int margin, Bitmap.Config config, boolean filter,
                                 IMG_FILTER filterType) {
		// The left edge lies one module width left of the top-left module's x, minus the margin: x
		// 100, width 8, margin 5 give xo 87, clamped at 0.
		int xo = (int) (beautyQR.topLeftModule.x - beautyQR.topLeftModule.width
				- margin);
		if (xo < 0) {
			xo = 0;
		}
		int yo = (int) (beautyQR.topLeftModule.y - beautyQR.topLeftModule.height
				- margin);
		if (yo < 0) {
			yo = 0;
		}
		// The right edge lies one module width past the bottom-right module's x, plus the margin:
		// x 300, width 8, margin 5 give xe 313, so w = 313 - 87 = 226.
		int xe = (int) (beautyQR.bottomRightModule.x + beautyQR.bottomRightModule.width
				+ margin);
		int ye = (int) (beautyQR.bottomRightModule.y + beautyQR.bottomRightModule.height
				+ margin);
		int w = xe - xo;
		int h = ye - yo;

		// get and loadPixels are called before the null check below, so a null capture fails here rather
		// than reaching the error branch.
		PImage capture = beautyQR.applet.get(xo, yo, w, h);
		capture.loadPixels();

		if (filter) {
			applyFilter(filterType, capture);
		}

		Bitmap bitmap = null;
		if (capture != null && capture.pixels != null) {
			bitmap = Bitmap.createBitmap(w, h, config);
			// Pixels are read with capture.width as the row stride, so pixel (x, y) sits at index
			// y * capture.width + x.
			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					int color = capture.pixels[y * capture.width + x];
					bitmap.setPixel(x - 0, y - 0, color);
				}
			}
		} else {
			Log.e("BeautyQR", "validation failed; image is null");
		}
		return bitmap;
	}

	/**
	 * IMG_FILTER has only NO, whose case leaves the capture unchanged.
	 */
	private void applyFilter(IMG_FILTER filterType, PImage capture) {
		switch (filterType) {
		case NO:
			break;
		}
	}

	/**
	 * Builds the same region as extractBitmap, but reads it from the applet in full-height
	 * vertical strips of at most 250*250 pixels each, copying every strip into one preallocated
	 * bitmap at its x offset.
	 */
	private Bitmap extractBitmapChunked(int margin, Bitmap.Config config,
                                        boolean filter, IMG_FILTER filterType) {
		int xo = (int) (beautyQR.topLeftModule.x - beautyQR.topLeftModule.width
				- margin);
		if (xo < 0) {
			xo = 0;
		}
		int yo = (int) (beautyQR.topLeftModule.y - beautyQR.topLeftModule.height
				- margin);
		if (yo < 0) {
			yo = 0;
		}
		int xe = (int) (beautyQR.bottomRightModule.x + beautyQR.bottomRightModule.width
				+ margin);
		int ye = (int) (beautyQR.bottomRightModule.y + beautyQR.bottomRightModule.height
				+ margin);
		int w = xe - xo;
		int h = ye - yo;

		// With h 400 each strip is 62500 / 400 = 156 wide, and w 500 needs ceil(200000 / 62400) =
		// 4 strips at x0 0, 156, 312 and 468, the last one 32 wide.
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);

		// 250*250 pixels per chunk
		int maxSize = 250 * 250;

		// get the chunk width for given maxSize and full height (keep the
		// height the same)
		int chunkWidth = maxSize / h; // integer rounding
		// get the number of chunks to process all pixels
		int chunkCount = (int) Math.ceil((float) (w * h) / (chunkWidth * h));
		Log.d("BeautyQR", "start #chunks = " + chunkCount);
		for (int c = 0; c < chunkCount; c++) {

			// x0 is measured from xo, so each strip is read at xo + x0 and written at x0.
			int x0 = c * chunkWidth;
			// the last chunk has the remaining width
			int wCnk = Math.min(w - x0, chunkWidth);

			PImage capture = beautyQR.applet.get(xo + x0, yo, wCnk, h);
			if (filter) {
				applyFilter(filterType, capture);
			}
			capture.loadPixels();

			// A strip without pixels abandons the whole extraction with null rather than returning
			// a partial bitmap.
			if (capture != null && capture.pixels != null) {
				for (int x = 0; x < wCnk; x++) {
					for (int y = 0; y < h; y++) {
						int color = capture.pixels[y * capture.width + x];
						bitmap.setPixel(x0 + x, y, color);
					}
				}
			} else {
				Log.e("BeautyQR", "validation failed; image is null");
				return null;
			}

		}
		Log.d("BeautyQR", "finished #chunks = " + chunkCount);
		// resize QR picture to lower resolution for on-the-fly decoding.
		if (filter && (w > 1024 || h > 1024)) {
			bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 1024, true);
			Log.i("BeautyQR", "QR bitmap resized to lower resolution for on-the-fly decoding.");
		}
		return bitmap;
	}

	/**
	 * Extracts the code without margin in RGB_565 for decoding. Any exception from the chunked
	 * path switches Config.multiChunkDecoding off for the whole app, so this and every later
	 * extraction uses a single capture.
	 */
	protected Bitmap extractQRBitmap(IMG_FILTER type) {
		Bitmap bitmap = null;
		if (Config.multiChunkDecoding) {
			try {
				bitmap = extractBitmapChunked(0, Bitmap.Config.RGB_565, true,
						type);
			} catch (Exception e) {
				Config.multiChunkDecoding = false;
				bitmap = extractBitmap(0, Bitmap.Config.RGB_565, true, type);
			}
		} else {
			bitmap = extractBitmap(0, Bitmap.Config.RGB_565, true, type);
		}
		Log.i("BQR", "extractQRBitmapDecoder::Config.multiChunkDecoding: "
				+ Config.multiChunkDecoding);
		return bitmap;
	}

	@Override
	public void cancel() {
		cancelled = true;
	}

	@Override
	public float getQualityScore() {
		return qualityScore;
	}

	/**
	 * returns an image bitmap of the QR code including a margin
	 */
	protected Bitmap extractScaledBitmap() {
		Bitmap bitmap = null;
		// excess is the code's pixel width from one module left of the top-left module to the
		// right edge of the bottom-right module.
		int excess = (int) (beautyQR.bottomRightModule.x + beautyQR.bottomRightModule.width)
				- (int) (beautyQR.topLeftModule.x - beautyQR.topLeftModule.width);
		int maxMarginX = (int) Math.floor((Math.min(beautyQR.getAppWidth(),
				beautyQR.getAppHeight()) - excess) / 2.0F);
		// Caps the margin so the widened box fits the smaller app side: side 720 and excess 600
		// give maxMarginX 60, so a beautyQR.margin of 20 gives qrMargin 25.
		int qrMargin = Math.min(maxMarginX, (int) (beautyQR.margin + 5.0F));

		// Keeps full colour in ARGB_8888 with filter false, so the chunked path never downscales
		// this bitmap.
		if (Config.multiChunkDecoding) {
			try {
				bitmap = extractBitmapChunked(qrMargin,
						Bitmap.Config.ARGB_8888, false, IMG_FILTER.NO);
			} catch (Exception e) {
				Config.multiChunkDecoding = false;
				bitmap = extractBitmap(qrMargin, Bitmap.Config.ARGB_8888,
						false, IMG_FILTER.NO);
			}
		} else {
			bitmap = extractBitmap(qrMargin, Bitmap.Config.ARGB_8888, false,
					IMG_FILTER.NO);
		}
		return bitmap;
	}

	/**
	 * Copies the whole applet frame into an RGB_565 bitmap sized by the app width and height,
	 * using the capture's own width as row stride.
	 */
	protected Bitmap extractFullBitmap() {
		Bitmap bitmap = null;
		PImage capture = beautyQR.applet.get();
		capture.loadPixels();
		if (capture != null && capture.pixels != null) {
			int x0 = 0;
			int y0 = 0;
			int wPrev = beautyQR.getAppWidth();
			int hPrev = beautyQR.getAppHeight();
			bitmap = Bitmap.createBitmap(wPrev - x0, hPrev - y0,
					Bitmap.Config.RGB_565);
			for (int x = 0; x < wPrev; x++) {
				for (int y = 0; y < hPrev; y++) {
					int color = capture.pixels[y * capture.width + x];
					bitmap.setPixel(x - x0, y - y0, color);
				}
			}
		} else {
			Log.e("BeautyQR", "validation failed; image is null");
		}
		return bitmap;
	}

	/**
	 * 
	 * @param forceFull
	 *            if true, try all image versions and determine a quality
	 *            score
	 * @return the QR code status (VALID|INVALID|UNKNOWN)
	 */
	@Override
	public QRAnalyzer.STATUS decode(boolean forceFull) {
		// Starts as INVALID, so a run with no match, or one where every extraction returns null,
		// reports INVALID.
		STATUS result = STATUS.INVALID;
		// Clearing the flag here means a cancel made before this call has no effect.
		cancelled = false;
		// try to decode any known image filter
		int decodeTrialCount = 0;
		int decodeSuccessfulCount = 0;
		// IMG_FILTER has the single value NO, so this loop runs once.
		for (IMG_FILTER filterType : IMG_FILTER.values()) {
			Bitmap bitmap = extractQRBitmap(filterType);
			if (bitmap != null) {
				// try each scale factor with rotations in 90-degree steps
				float[] scales = new float[] { .1f, .5f, 1f, .7f, .3f };
				// Five scales times the rotations 360, 270, 180, 90 and 0 give 25 variants per
				// filter.
				for (int s = 0; s < scales.length; s++) {
					float scale = scales[s];
					for (int rotation = 360; rotation >= 0; rotation -= 90) {
						Log.i("BeautyQR", "Try to decode: filter=" + filterType.name() + ", scale=" + scale + ", rotation=" + rotation);

						Bitmap transformed = bitmap;
						// At rotation 0 the original bitmap is used unscaled, so each scale only
						// affects the other rotations; rotation 360 applies the scale alone.
						if (rotation != 0) {
							Matrix matrix = new Matrix();
							matrix.postScale(scale, scale);
							matrix.postRotate(rotation);
							transformed = Bitmap.createBitmap(bitmap, 0, 0,
									bitmap.getWidth(),bitmap.getHeight(), matrix, true);
						}

						// Checked before each decoder, so a cancel takes effect within one
						// attempt.
						if (cancelled)
							return STATUS.UNKNOWN;

						if (zbarScanner != null) {
							// Each ZBar attempt counts as a trial even when it fails, so the
							// score's denominator covers both decoders.
							decodeTrialCount++;
							// ZBAR
							int width = transformed.getWidth();
							int height = transformed.getHeight();
							Log.i("BeautyQR", "ZBAR: try to decode");
							// ZBar receives the ARGB ints as RGB4 data and converts them to Y800
							// greyscale before scanning.
							int[] pixels = new int[width * height];
							transformed.getPixels(pixels, 0, width, 0, 0, width, height);
							// create a new Image, specifying the raw pixel data
							Image zbarImg = new Image(width, height, "RGB4");
							zbarImg.setData(pixels);

							int decoded = zbarScanner.scanImage(zbarImg
									.convert("Y800"));
							// Every symbol whose text equals the message counts, so in full mode
							// one scan with several matching symbols adds several successes.
							if (decoded != 0) {
								SymbolSet syms = zbarScanner.getResults();
								for (Symbol sym : syms) {
									String message = sym.getData();
									if (message.equals(beautyQR.message)) {
										Log.i("BeautyQR",
												"ZBAR: QR code is valid. quality = "
														+ sym.getQuality());
										if (!forceFull) {
											return STATUS.VALID;
										} else {
											result = STATUS.VALID;
											decodeSuccessfulCount++;
										}
									}
								}
							} else {
								Log.i("BeautyQR", "ZBAR: failed to decode");
							}
						}

						if (cancelled)
							return STATUS.UNKNOWN;

						// ZXing runs on every variant, whether or not ZBar matched.
						decodeTrialCount++;
						Log.i("BeautyQR", "ZXING: try to decode");
						BitmapLuminanceSource source = new BitmapLuminanceSource(transformed);
						com.google.zxing.common.HybridBinarizer binarizer = new com.google.zxing.common.HybridBinarizer(source);
						BinaryBitmap binaryBitmap = new BinaryBitmap(binarizer);
						Result resultZxing;
						try {
							// ZXing reports failure by throwing; decoded text that differs from
							// the message counts neither as success nor as an exception.
							resultZxing = zxingReader.decode(binaryBitmap, hints);
							String resultContent = resultZxing.getText();

							if (resultContent.equals(beautyQR.message)) {
								// QR Code is valid
								Log.i("BeautyQR", "ZXING: QR code is valid.");
								if (!forceFull) {
									return STATUS.VALID;
								} else {
									result = STATUS.VALID;
									decodeSuccessfulCount++;
								}
							}
						} catch (NotFoundException e) {
							Log.i("BeautyQR",
									"ZXING: QR is invalid (NotFoundException): "
											+ e.getMessage());
						} catch (ChecksumException e) {
							Log.i("BeautyQR",
									"ZXING: QR is invalid (ChecksumException): "
											+ e.getMessage());
						} catch (FormatException e) {
							Log.i("BeautyQR", "ZXING: QR is invalid (FormatException): "
											+ e.getMessage());
						}
					}
				}
			}
		}
		Log.i("BeautyQR", "QR code is invalid finally");
		// Only full mode updates the score, e.g. 30 matches over 25 variants times two decoders
		// gives 30 / 50 = 0.6.
		if (forceFull) {
			qualityScore = (float) decodeSuccessfulCount / decodeTrialCount;
			Log.i("BeautyQR", "QR code quality score " + qualityScore);
		}
		return result;
	}

	/**
	 * Image preprocessing variants tried by decode; applyFilter maps each to its step, and NO
	 * leaves the capture as it is.
	 */
	enum IMG_FILTER {
		NO
	}
}
