package de.talritor.beautyqr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import processing.core.PImage;

/** Drives the app as a user does: launches screens, answers dialogs, runs frames, reads the screen. */
public final class Driver {
	private Driver() {
	}

	public static Intent launcher() {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		return i;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits (in real time, the licence service answers on its own thread) for a shown dialog holding the text. */
	public static AlertDialog waitForDialog(String text) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			idle();
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing() && d instanceof AlertDialog && holds((AlertDialog) d, text)) {
					return (AlertDialog) d;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog with " + text);
	}

	private static boolean holds(AlertDialog d, String text) {
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE }) {
			Button b = d.getButton(which);
			if (b != null && text.contentEquals(b.getText())) {
				return true;
			}
		}
		CharSequence title = shadowOf(d).getTitle();
		return title != null && text.contentEquals(title);
	}

	/** Taps the dialog's button that shows the text. */
	public static void tap(AlertDialog d, String text) {
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE }) {
			Button b = d.getButton(which);
			if (b != null && text.contentEquals(b.getText())) {
				b.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Launches the main screen and answers what the launch shows: the licence dialog with Continue with ads. */
	public static BeautyQRApp startMain(Intent intent) throws InterruptedException {
		Config.LICENSE_STATE = Config$License.UNCHECKED;
		BeautyQRApp app = Robolectric.buildActivity(BeautyQRApp.class, intent).setup().get();
		tap(waitForDialog(app.getString(R.string.ads_button)), app.getString(R.string.ads_button));
		return app;
	}

	/** Types the text on the main screen, taps Start and opens the editor that the main screen starts. */
	public static ActivityController<BeautyQRActivity> openEditor(String text) throws InterruptedException {
		BeautyQRApp app = startMain(launcher());
		((android.widget.EditText) app.findViewById(R.id.editTextMsgString)).setText(text);
		app.findViewById(R.id.start).performClick();
		idle();
		return startEditor(shadowOf(app).getNextStartedActivity());
	}

	/** Opens the editor with the extras the main screen sends, and runs its first frames. */
	public static ActivityController<BeautyQRActivity> startEditor(Intent extras) {
		ActivityController<BeautyQRActivity> c = Robolectric.buildActivity(BeautyQRActivity.class, extras).setup();
		frames(20);
		return c;
	}

	public static Intent editorIntent(String msg, String type) {
		Intent i = new Intent();
		i.putExtra(BeautyQRApp.EXTRA_MSG_VALUE, msg);
		i.putExtra(BeautyQRApp.EXTRA_MSG_TYPE, type);
		i.putExtra(BeautyQRApp.EXTRA_LUCKY_VALUE, "false");
		return i;
	}

	public static void frames(int n) {
		for (int k = 0; k < n; k++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
	}

	/** The text of the QR code the editor shows, or null when none decodes. */
	public static String decodeScreen(BeautyQRActivity a) {
		PImage img = a.get();
		img.loadPixels();
		return decode(img.width, img.height, img.pixels);
	}

	public static String decode(int w, int h, int[] argb) {
		Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, argb))), hints).getText();
		} catch (Exception e) {
			return null;
		}
	}

	/** Writes what the activity's window shows as a PNG. */
	public static File screenshot(Activity a, File out) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		out.getParentFile().mkdirs();
		FileOutputStream fos = new FileOutputStream(out);
		b.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		return out;
	}
}
