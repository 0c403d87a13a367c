/*
 * Drives the editor screen end to end under Robolectric and checks each result by reading back
 * what the sketch shows. Each test opens the editor through Driver. It then sends synthetic
 * touches at positions worked out from the sketch's width and height, answers the dialogs and the
 * activities the editor starts (lists, gallery, camera, crop apps), and inspects pixels, beautyQR
 * fields, toasts and written files. The screens the editor starts are taken from Robolectric's
 * record one at a time with getNextStartedActivity, so each test's helper calls must follow the
 * order in which the editor starts them. Background work runs on real threads, so the tests wait
 * through until, awaitTasks and tap's thread joins rather than a single idle.
 */
package de.talritor.beautyqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import stubserver.RenderServer;

import de.talritor.beautyqr.enc.GeoEncoding;
import de.talritor.beautyqr.enc.MailEncoding;
import de.talritor.beautyqr.enc.MeCardEncoding;
import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.enc.SmsEncoding;
import de.talritor.beautyqr.enc.TelEncoding;
import de.talritor.beautyqr.enc.UrlEncoding;
import de.talritor.beautyqr.filter.BGTextureListActivity;
import de.talritor.beautyqr.filter.FGShapeListActivity;
import de.talritor.beautyqr.filter.FramingListActivity;
import de.talritor.beautyqr.help.BQRAboutActivity;
import de.talritor.beautyqr.help.BQRFullActivity;
import de.talritor.beautyqr.help.BQRHelpActivity;
import de.talritor.beautyqr.help.BQRUsageActivity;
import de.talritor.beautyqr.styles.FramingStyleImpl.FRAMING_TYPE;

/** The editor screen (jobs 10 to 18), driven by taps on its sketch, its dialogs and the results of other apps. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/**
	 * The crop action: cropApps registers intent filters for it, and answerCrop checks that the
	 * started crop intent carries it.
	 */
	private static final String CROP = "com.android.camera.action.CROP";

	/**
	 * Runs before every test.
	 */
	@Before
	public void mountStorage() {
		// Marks external storage as mounted, because answerPick, answerCamera, answerCrop and the
		// export checks all read and write files under it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
	}

	// Job 10: the plain text through the main screen; the other types with the extras the main screen sends
	@Test
	public void styledCodeShowsTheMessageForEveryType() throws Exception {
		// openEditor goes through the main screen and its licence dialog, so this covers the plain
		// text path as a user takes it.
		BeautyQRActivity e = Driver.openEditor("Hello").get();
		assertEquals("Hello", Driver.decodeScreen(e));
		// A set, so types that draw the same icon collapse into one entry; the count checked below
		// only comes out right if every icon differs.
		Set<Integer> icons = new HashSet<Integer>();
		icons.add(typeIcon(e));
		QREncodings[] typed = { new UrlEncoding("http://example.org"), new MailEncoding("anna@example.org"),
				new TelEncoding("+4930123456"), new SmsEncoding("+4930123456", "Hi there"), new GeoEncoding("52.52", "13.40"),
				new QREncodings.WiFiLoginAndroid("home", "secret", QREncodings.WiFiLoginAndroid.ENCRYPTION.WPA),
				new MeCardEncoding("Anna", "Berg", "+4930123456", "anna@example.org", "", "", "", "", "", "", "") };
		// Collects " TYPE:count" for each type with mismatching modules, so one failing assertion
		// lists every bad type at once instead of stopping at the first.
		String wrong = "";
		for (QREncodings enc : typed) {
			// the main screen sends the geo link shortened (job 2)
			String text = enc instanceof GeoEncoding ? "http://127.0.0.1:8081/s/0" : enc.getEncodedText();
			// The type extra is the enum name, for example "URL", sent as the main screen sends
			// it.
			BeautyQRActivity t = Driver.startEditor(Driver.editorIntent(text, enc.getType().name())).get();
			// Compares the screen against a reference code built from the same text, so a mismatch
			// means the drawn modules differ from what the message encodes.
			int bad = wrongModules(t, text);
			if (bad > 0) {
				wrong += " " + enc.getType() + ":" + bad;
			}
			icons.add(typeIcon(t));
		}
		// Eight icons: the plain text from openEditor plus the seven typed encodings above.
		assertEquals("each type shows its own icon", 8, icons.size());
		assertEquals("types whose code shows wrong or hidden modules", "", wrong);

		// a message that the encoder refuses, too long for a code, closes the editor with an error
		BeautyQRActivity refused = Driver.startEditor(Driver.editorIntent("x".repeat(3000), "PLAIN")).get();
		assertEquals(refused.getString(R.string.err_msg_too_long), ShadowToast.getTextOfLatestToast());
		assertTrue(refused.isFinishing());
	}

	// Job 11
	@Test
	public void framingListRedrawsTheCodeWithTheChosenFraming() throws Exception {
		BeautyQRActivity e = Driver.openEditor("Hello").get();
		// A snapshot of the unframed screen, kept to prove below that the chosen framing changes
		// the drawing.
		int[] before = screen(e);
		tapMenu(e, 0);
		FramingListActivity list = startList(e, FramingListActivity.class);
		// Renders row 0 through the adapter with no recycled view, the same way the list would, so
		// its label and logo can be checked.
		View row = list.getListAdapter().getView(0, null, list.getListView());
		assertEquals(list.getString(R.string.framing_no), ((TextView) row.findViewById(R.id.label)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.logo)).getDrawable());
		// Row 2 maps to POSTSTAMP_FRAMING_MODERN. choose hands the list's result back to the
		// editor, as Android would on return.
		choose(e, list, 2);
		Driver.frames(5);
		assertEquals(FRAMING_TYPE.POSTSTAMP_FRAMING_MODERN, e.beautyQR.framingStyleType);
		assertFalse(Arrays.equals(before, screen(e)));
		// The framing must change pixels yet leave the code readable.
		assertEquals("Hello", Driver.decodeScreen(e));
	}

	// Job 12
	@Test
	public void foregroundColoursShapesPictureAndShadow() throws Exception {
		BeautyQRActivity e = Driver.openEditor("Hello").get();
		// Group 1 is the foreground menu. Column 0 opens a colour picker, and pickColour taps its
		// swatch.
		tapGroup(e, 1, 0);
		pickColour(Color.BLUE);
		Driver.frames(3);
		// count matches exact ARGB values, so only solidly filled pixels count; 1000 leaves room
		// for edges drawn in blended colours.
		assertTrue(count(e, Color.BLUE) > 1000);
		tapGroup(e, 1, 1);
		pickColour(Color.RED);
		Driver.frames(3);
		assertTrue(count(e, Color.RED) > 1000);
		assertEquals("Hello", Driver.decodeScreen(e));

		// A snapshot before changing the module shape, compared below to show the shape change
		// redraws the code.
		int[] rounded = screen(e);
		tapGroup(e, 1, 2);
		choose(e, startList(e, FGShapeListActivity.class), 1);
		assertEquals(BeautyQR.EDGE_STYLE.SIMPLE_DOTS, e.beautyQR.edgeStyleType);
		assertFalse(Arrays.equals(rounded, screen(e)));
		tapGroup(e, 1, 2);
		choose(e, startList(e, FGShapeListActivity.class), 3);
		assertEquals(BeautyQR.EDGE_STYLE.ROUNDED_RECTS, e.beautyQR.edgeStyleType);
		tapGroup(e, 1, 2);
		// Row 4 of the shape list is refused in this build: the toast shows and edgeStyleType
		// keeps ROUNDED_RECTS from row 3.
		choose(e, startList(e, FGShapeListActivity.class), 4);
		assertEquals(e.getString(R.string.toast_feature_not_supported_in_free_default), ShadowToast.getTextOfLatestToast());
		assertEquals(BeautyQR.EDGE_STYLE.ROUNDED_RECTS, e.beautyQR.edgeStyleType);

		// Column 3 of the foreground group is also refused, with the same toast.
		tapGroup(e, 1, 3);
		assertEquals(e.getString(R.string.toast_feature_not_supported_in_free_default), ShadowToast.getTextOfLatestToast());

		// With exactly one crop app registered, the flow goes straight to it. The logo test
		// registers two and gets the crop_choice dialog instead.
		cropApps(e, 1);
		tapGroup(e, 1, 4);
		// The help dialog shows before the source dialog, and OK passes it.
		Driver.tap(Driver.waitForDialog(e.getString(R.string.help_fgbg_title)), e.getString(R.string.help_ok));
		chooseSource(e, 1);
		answerPick(e, picture(Color.GREEN, Color.GREEN));
		// this crop app writes the picture and returns no intent
		answerCrop(e, picture(Color.GREEN, Color.GREEN), false);
		// The cropped picture is loaded by a background task, so the test runs frames until green
		// fills the screen.
		until(() -> count(e, Color.GREEN) > 1000);
		assertEquals(BeautyQR.COLOR_STYLE.FG_TEXTURE_CUSTOM, e.beautyQR.colorStyleType);
	}

	// Job 13
	@Test
	public void backgroundTextureColourPictureAndBrightness() throws Exception {
		BeautyQRActivity e = Driver.openEditor("Hello").get();
		int[] before = screen(e);
		tapGroup(e, 2, 0);
		// Row 10 of the texture list maps to TEXTURED_SKY.
		choose(e, startList(e, BGTextureListActivity.class), 10);
		assertEquals(BeautyQR.BG_STYLE.TEXTURED_SKY, e.beautyQR.bgStyleType);
		assertFalse(Arrays.equals(before, screen(e)));

		cropApps(e, 1);
		tapGroup(e, 2, 2);
		// Here the help dialog is cancelled rather than confirmed; the source dialog still
		// follows.
		Driver.waitForDialog(e.getString(R.string.help_fgbg_title)).cancel();
		Driver.idle();
		chooseSource(e, 0);
		// The photo is cyan but the cropped file is 0xFF3080C0. Seeing the second colour shows the
		// editor loads the crop output, not the raw photo.
		answerCamera(e, picture(Color.CYAN, Color.CYAN));
		answerCrop(e, picture(0xFF3080C0, 0xFF3080C0), true);
		// background samples one module left of the code, so it reads the background and not a
		// module.
		until(() -> background(e) == 0xFF3080C0);
		assertEquals(BeautyQR.BG_STYLE.TEXTURED_CUSTOM, e.beautyQR.bgStyleType);

		tapGroup(e, 2, 1);
		// Column 1 opens the colour picker; its "Default" button sets the background back to
		// white.
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof net.a.a.ColorPickerDialog && picker.isShowing());
		((Button) findText(picker.getWindow().getDecorView(), "Default")).performClick();
		Driver.frames(3);
		assertEquals(Color.WHITE, background(e));

		// drag the slider's thumb from the middle to the left end
		float y = e.height - 3 * e.width / 10f;
		// y is the same row that tapGroup uses, height minus 3/10 of the width; with a width of
		// 480 that is 144 px above the bottom edge.
		touch(e, MotionEvent.ACTION_DOWN, e.width / 2f, y);
		Driver.frames(2);
		touch(e, MotionEvent.ACTION_MOVE, e.width / 8f, y);
		Driver.frames(2);
		touch(e, MotionEvent.ACTION_UP, e.width / 8f, y);
		Driver.frames(3);
		// Starting from white (red 255), dragging left must darken the background below 160.
		assertTrue(Color.red(background(e)) < 160);
	}

	// Job 14
	@Test
	public void logoThroughCropChooserMovesResizesAndTakesFilters() throws Exception {
		BeautyQRActivity e = Driver.openEditor("Hello").get();
		tapGroup(e, 4, 0);
		// With no logo loaded, tapping the fx group shows no toast at all.
		assertEquals("fx row stays shut without a logo", 0, ShadowToast.shownToastCount());
		// Two crop apps make the editor ask which one to use through the crop_choice dialog.
		cropApps(e, 2);
		tapMenu(e, 3);
		Driver.tap(Driver.waitForDialog(e.getString(R.string.help_add_logo_title)), e.getString(R.string.help_ok));
		chooseSource(e, 1);
		answerPick(e, picture(Color.RED, Color.WHITE));
		// Item 1 picks the second app, which the package check on the crop intent confirms.
		Driver.waitForDialog(e.getString(R.string.crop_choice)).getListView().performItemClick(null, 1, 1);
		Driver.idle();
		IntentForResult crop = answerCrop(e, picture(Color.RED, Color.WHITE), true);
		assertEquals("org.example.crop2", crop.intent.getComponent().getPackageName());
		int cx = e.width / 2, cy = e.height / 2;
		// The logo is red with a white middle stripe and is first placed at the centre, so a point
		// just left of the centre turns red once it is drawn.
		until(() -> pixel(e, cx - 8, cy) == Color.RED);

		// A tap with no movement places the logo's centre at the tapped point. Afterwards red
		// shows left of the new spot and no longer at the old one.
		touch(e, MotionEvent.ACTION_DOWN, cx - 50, cy - 40);
		Driver.frames(2);
		touch(e, MotionEvent.ACTION_UP, cx - 50, cy - 40);
		Driver.frames(2);
		assertEquals(Color.RED, pixel(e, cx - 58, cy - 40));
		assertNotEquals(Color.RED, pixel(e, cx - 8, cy));

		// The red area before the pinch; the no-filter check below expects more than four times it
		// after the logo is spread to the larger box.
		int small = count(e, Color.RED);
		twoFingers(e, cx - 90, cy - 80, cx + 90, cy + 60);
		tapGroup(e, 4, 0);
		assertEquals(e.getString(R.string.toast_filter_gray), ShadowToast.getTextOfLatestToast());
		// The grey filter turns red into grey, so no pixel stays exactly red.
		assertEquals(0, count(e, Color.RED));
		tapGroup(e, 4, 4);
		assertEquals(e.getString(R.string.toast_no_filter), ShadowToast.getTextOfLatestToast());
		int plain = count(e, Color.RED);
		// The no-filter step brings red back; the pinch has enlarged the logo, so red covers more
		// than four times the first area.
		assertTrue(plain > 4 * small);
		tapGroup(e, 4, 1);
		assertEquals(e.getString(R.string.toast_filter_erode), ShadowToast.getTextOfLatestToast());
		// Compared with the unfiltered logo, erode leaves more exact red pixels and Gauss blurring
		// leaves fewer.
		assertTrue(count(e, Color.RED) > plain);
		tapGroup(e, 4, 3);
		assertEquals(e.getString(R.string.toast_filter_gauss), ShadowToast.getTextOfLatestToast());
		assertTrue(count(e, Color.RED) < plain);
		// Column 2 switches off the logo's picture background, as both the toast and the flag
		// show.
		tapGroup(e, 4, 2);
		assertEquals(e.getString(R.string.toast_logo_img_bg_disabled), ShadowToast.getTextOfLatestToast());
		assertFalse(e.beautyQR.enableLogoImgBG);
	}

	// Job 15
	@Test
	public void validityIndicatorSettingsAndValidation() throws Exception {
		BeautyQRActivity e = Driver.openEditor("Hello").get();
		// Before the first analysis ends, the indicator is grey.
		assertEquals('U', indicator(e));
		until(() -> e.beautyQR.qrStatus == QRAnalyzer.STATUS.VALID);
		Driver.frames(2);
		assertEquals('V', indicator(e));

		// the validation button is selected in this build, so ValidationTask runs as its unselected branch would start it
		assertEquals(e.getString(R.string.validation_res_good), validate(e));

		// Top column 3 toggles validation; the toast shows and the indicator goes back to grey.
		tapTop(e, 3);
		assertEquals(e.getString(R.string.validation_button_toast), ShadowToast.getTextOfLatestToast());
		assertEquals('U', indicator(e));

		addLogo(e);
		// Spreads the logo over the middle three fifths of the width and half the height, enough
		// to make the code undecodable.
		twoFingers(e, e.width / 5f, e.height / 4f, 4 * e.width / 5f, 3 * e.height / 4f);
		until(() -> e.beautyQR.qrStatus == QRAnalyzer.STATUS.INVALID);
		Driver.frames(2);
		assertEquals('I', indicator(e));
		// the idle decode posts its warning after it sets the status
		until(() -> e.getString(R.string.toast_invalidmsg1).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(e.getString(R.string.validation_res_bad), validate(e));

		// Taps the centre of the indicator, at x = 0.9 × width; with a width of 480 that is (432,
		// 127.2). This opens the settings list.
		tap(e, 0.85f * e.width + e.width / 20f, 1.075f * e.width / 5 + e.width / 20f);
		UserSettingActivity settings = startList(e, UserSettingActivity.class);
		// Row 1 switches automatic analysis off. The result goes back as cancelled, yet the test
		// expects autoAnalyze to follow the setting.
		settings.getListView().performItemClick(null, 1, 1);
		shadowOf(e).receiveResult(settings.getIntent(), Activity.RESULT_CANCELED, null);
		assertFalse(e.beautyQR.autoAnalyze);
	}

	// Job 16
	@Test
	public void localExportSavesNumberedJpegsAndSharesThem() throws Exception {
		BeautyQRActivity e = Driver.openEditor("Hello").get();
		File dir = new File(Environment.getExternalStorageDirectory(), "BeautyQR");
		// Each export takes the next free number: MyQR1.jpg, then MyQR2.jpg. The n-th media store
		// insert belongs to the n-th file.
		for (int n = 1; n <= 2; n++) {
			Intent send = export(e, R.string.export_local, false);
			File f = new File(dir, "MyQR" + n + ".jpg");
			assertEquals("Hello", decodeFile(f));
			ShadowContentResolver.InsertStatement entry = shadowOf(e.getContentResolver()).getInsertStatements().get(n - 1);
			assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry.getUri());
			assertEquals(f.getName(), entry.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
			assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		}

		// A white foreground on the default white background makes the code unreadable.
		tapGroup(e, 1, 0);
		pickColour(Color.WHITE);
		Driver.frames(3);
		// With the validation box ticked, the export is refused: no chooser starts, the warning
		// toast shows and MyQR3.jpg is never written.
		assertNull(export(e, R.string.export_local, true));
		assertEquals(e.getString(R.string.toast_invalidmsg2), ShadowToast.getTextOfLatestToast());
		assertFalse(new File(dir, "MyQR3.jpg").exists());
	}

	// Job 16
	@Test
	public void remoteExportSavesTheServersPngOrShowsItsError() throws Exception {
		// Starts the stub render server, and the system property points the editor's remote export
		// at it.
		RenderServer r = RenderServer.start(0);
		System.setProperty("beautyqr.render.url", r.url());
		try {
			BeautyQRActivity e = Driver.openEditor("Hello").get();
			Intent send = export(e, R.string.export_remote, false);
			File f = new File(Environment.getExternalStorageDirectory(), "BeautyQR/MyQR1.png");
			assertEquals("Hello", decodeFile(f));
			assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

			// With the server stopped, a second remote export must end in the error dialog with
			// its fixed message.
			r.stop();
			tapTop(e, 4);
			Driver.tap(Driver.waitForDialog(e.getString(R.string.export_title)), e.getString(R.string.export_remote));
			AlertDialog error = Driver.waitForDialog(e.getString(R.string.error_dialog_title));
			assertEquals("Server communication failed.", shadowOf(error).getMessage().toString());
		} finally {
			r.stop();
			System.clearProperty("beautyqr.render.url");
		}
	}

	// Job 17
	@Test
	public void backAsksAndYesFinishesTheEditor() throws Exception {
		BeautyQRActivity e = Driver.openEditor("Hello").get();
		back(e);
		// The confirm dialog reuses the URL shortener's No and OK labels. No keeps the editor
		// open; OK finishes it.
		Driver.tap(Driver.waitForDialog(e.getString(R.string.ret_main_confirm_title)), e.getString(R.string.urlshorten_no));
		Driver.frames(2);
		assertFalse(e.isFinishing());
		back(e);
		Driver.tap(Driver.waitForDialog(e.getString(R.string.ret_main_confirm_title)), e.getString(R.string.urlshorten_ok));
		Driver.frames(2);
		assertTrue(e.isFinishing());
	}

	// Job 18 (Robolectric stands in for the tab host: its tabs hold the intents of their screens)
	@Test
	public void helpButtonOpensTheHelpWithItsThreeTabs() throws Exception {
		BeautyQRActivity e = Driver.openEditor("Hello").get();
		tapTop(e, 2);
		// The help is started as a plain activity, not for a result.
		Intent i = shadowOf(e).getNextStartedActivity();
		assertEquals(BQRHelpActivity.class.getName(), i.getComponent().getClassName());
		TabHost host = Robolectric.buildActivity(BQRHelpActivity.class, i).setup().get().getTabHost();
		String[] labels = { "About", "Usage", "Pro" };
		Class<?>[] screens = { BQRAboutActivity.class, BQRUsageActivity.class, BQRFullActivity.class };
		for (int t = 0; t < 3; t++) {
			host.setCurrentTab(t);
			// Two extracts: first the host's shadow, to get the current tab spec, then that spec's
			// own shadow, to read its label and content intent.
			ShadowTabHost.ShadowTabSpec tab = Shadow.extract(((ShadowTabHost) Shadow.extract(host)).getCurrentTabSpec());
			assertEquals(labels[t], tab.getIndicatorLabel());
			Intent content = tab.getContentAsIntent();
			assertEquals(screens[t].getName(), content.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<Activity>) screens[t], content).setup().get();
			// Each tab's screen must set up and inflate some content.
			assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
		}
	}

	// Rules of the crop step: no crop app gives its toast; cancelling the chooser removes the camera's photo, never a picked picture
	@Test
	public void cropStepWithoutAppOrCancelledLeavesNoLogo() throws Exception {
		BeautyQRActivity e = Driver.openEditor("Hello").get();
		tapMenu(e, 3);
		Driver.tap(Driver.waitForDialog(e.getString(R.string.help_add_logo_title)), e.getString(R.string.help_ok));
		chooseSource(e, 1);
		answerPick(e, picture(Color.RED, Color.RED));
		// With no crop app registered, the pick ends in the failure toast and no logo loads.
		assertEquals(e.getString(R.string.crop_app_failed), ShadowToast.getTextOfLatestToast());
		cropApps(e, 2);
		tapMenu(e, 3);
		chooseSource(e, 0);
		File photo = answerCamera(e, picture(Color.RED, Color.RED));
		// Cancelling the crop chooser deletes the camera's photo, while the gallery's picked file
		// must survive because it belongs to the gallery.
		Driver.waitForDialog(e.getString(R.string.crop_choice)).cancel();
		Driver.idle();
		assertFalse(photo.exists());
		tapMenu(e, 3);
		chooseSource(e, 1);
		File picked = answerPick(e, picture(Color.RED, Color.RED));
		Driver.waitForDialog(e.getString(R.string.crop_choice)).cancel();
		Driver.idle();
		assertTrue(picked.exists());
		assertFalse(e.beautyQR.logoLoaded);
	}

	// ---- helpers ----

	/** Adds a logo as a user does once the logo help was seen: logo button, gallery, one crop app. */
	private static void addLogo(BeautyQRActivity e) throws Exception {
		// One crop app, so no chooser dialog shows.
		cropApps(e, 1);
		tapMenu(e, 3);
		// The logo help shows only on first use, so passHelp answers it only if it is showing.
		passHelp(e);
		chooseSource(e, 1);
		answerPick(e, picture(Color.RED, Color.WHITE));
		answerCrop(e, picture(Color.RED, Color.WHITE), true);
		until(() -> count(e, Color.RED) > 0);
	}

	/** Runs the full validation as the unselected validation button does and returns the rating its dialog shows. */
	private static String validate(BeautyQRActivity e) throws InterruptedException {
		// Both runnables run on the test thread in order: first the progress dialog is started,
		// then the validation, so the result dialog already exists when the wait begins.
		new ProgressDialogStarter(e).run();
		new ValidationTask(e).run();
		Driver.idle();
		AlertDialog result = Driver.waitForDialog(e.getString(R.string.validation_res_title));
		// The rating is read from the result dialog's own view before OK closes it.
		String rating = ((TextView) result.findViewById(R.id.validResVal)).getText().toString();
		Driver.tap(result, e.getString(R.string.urlshorten_ok));
		return rating;
	}

	/** Share button, export dialog with the validation box as given, then the chosen button; returns the shared SEND intent or null. */
	private static Intent export(BeautyQRActivity e, int button, boolean validate) throws InterruptedException {
		tapTop(e, 4);
		AlertDialog d = Driver.waitForDialog(e.getString(R.string.export_title));
		((CheckBox) d.findViewById(R.id.chkValidator)).setChecked(validate);
		Driver.tap(d, e.getString(button));
		// Export runs in the background while the progress dialog shows. The loop polls up to 1000
		// times at 10 ms each, about 10 seconds.
		for (int i = 0; i < 1000 && e.progressDialog.isShowing(); i++) {
			Thread.sleep(10);
			Driver.idle();
		}
		Driver.idle();
		// Null means no chooser was started, which is how a refused export shows here.
		Intent chooser = shadowOf(e).getNextStartedActivity();
		if (chooser == null) {
			return null;
		}
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	private static String decodeFile(File f) {
		Bitmap b = BitmapFactory.decodeFile(f.getPath());
		// Reads all pixels row by row, with the stride equal to the width, into the ARGB layout
		// Driver.decode expects.
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return Driver.decode(b.getWidth(), b.getHeight(), px);
	}

	private static void back(Activity a) {
		// Back is sent as both a key down and a key up.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Driver.idle();
	}

	/** The colour of the code's background, left of its first module. */
	private static int background(BeautyQRActivity e) {
		QrCell c = e.beautyQR.topLeftModule;
		// One module width left of the top-left module, at the screen's middle row; with a module
		// at x = 60 and a width of 10, x is 50.
		return pixel(e, (int) (c.x - c.width), e.height / 2);
	}

	private static int pixel(BeautyQRActivity e, int x, int y) {
		// Pixels are stored row by row, so the index is y × width + x.
		return screen(e)[y * e.width + x];
	}

	/** The validity indicator right above the code: V (green), I (red) or U (grey). */
	private static char indicator(BeautyQRActivity e) {
		// Samples just below the point that indicator taps. Green beating red by more than 40
		// gives V and red beating green gives I; for example (200, 80, 60) gives I, and anything
		// closer gives U.
		int c = pixel(e, (int) (0.85f * e.width + e.width / 20f), (int) (1.075f * e.width / 5 + e.width / 40f));
		return Color.green(c) > Color.red(c) + 40 ? 'V' : Color.red(c) > Color.green(c) + 40 ? 'I' : 'U';
	}

	private static View findText(View v, String text) {
		// Depth-first search that returns the first TextView whose text matches exactly.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findText(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Puts two fingers down at the corners of a box and lifts them again. */
	private static void twoFingers(BeautyQRActivity e, float x0, float y0, float x1, float y1) {
		touch(e, MotionEvent.ACTION_DOWN, x0, y0);
		// ACTION_POINTER_DOWN with pointer index 1 shifted into the action, 5 | 1 << 8 = 0x105, so
		// the second finger joins while the first stays down.
		touch2(e, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x0, y0, x1, y1);
		Driver.frames(2);
		// The second finger lifts before the first, in the order Android reports multi-touch.
		touch2(e, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x0, y0, x1, y1);
		touch(e, MotionEvent.ACTION_UP, x0, y0);
		Driver.frames(3);
	}

	private static void touch2(BeautyQRActivity e, int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] pp = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] pc = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		pp[0].id = 0;
		pp[1].id = 1;
		pc[0].x = x0;
		pc[0].y = y0;
		pc[1].x = x1;
		pc[1].y = y1;
		// Two pointers, with meta and button state 0, x and y precision 1, and device, edge flags,
		// source and flags all 0.
		MotionEvent ev = MotionEvent.obtain(0, 0, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
		e.getWindow().getDecorView().dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** Taps a button of the top row (0 to 4). */
	private static void tapTop(BeautyQRActivity e, int col) throws InterruptedException {
		// The top row holds five square buttons, each a fifth of the width. With a width of 480,
		// column 3 is tapped at (336, 48).
		tap(e, (col + 0.5f) * e.width / 5, e.width / 10f);
	}

	/** Taps a button of the bottom (main menu) row. */
	private static void tapMenu(BeautyQRActivity e, int col) throws InterruptedException {
		// Like the top row, but measured up from the bottom edge.
		tap(e, (col + 0.5f) * e.width / 5, e.height - e.width / 10f);
	}

	/** Opens the menu of the bottom row and taps a button of the row it shows above (a tap there closes the menu). */
	private static void tapGroup(BeautyQRActivity e, int menuCol, int col) throws InterruptedException {
		tapMenu(e, menuCol);
		// The group row sits one button height above the menu row, at height minus 3/10 of the
		// width.
		tap(e, (col + 0.5f) * e.width / 5, e.height - 3 * e.width / 10f);
	}

	/** Taps the screen and waits for the tapped button's action, which runs on its own thread after 500 ms. */
	private static void tap(BeautyQRActivity e, float x, float y) throws InterruptedException {
		touch(e, MotionEvent.ACTION_DOWN, x, y);
		touch(e, MotionEvent.ACTION_UP, x, y);
		// Joins every live DelayedClickThread for up to 5 seconds each, so the button's delayed
		// action has run before the queued work is handled.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof DelayedClickThread) {
				t.join(5000);
			}
		}
		Driver.idle();
		Driver.frames(2);
	}

	private static void touch(BeautyQRActivity e, int action, float x, float y) {
		MotionEvent ev = MotionEvent.obtain(0, 0, action, x, y, 0);
		e.getWindow().getDecorView().dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** Waits until the picture tasks (AsyncTasks, run one after another) queued so far have ended. */
	private static void awaitTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in submission order, so the latch opens only
		// after every task queued before it has ended.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	/** Runs frames until the condition holds (background tasks run in real time). */
	private static void until(BooleanSupplier condition) throws InterruptedException {
		// At most 1000 rounds, each one simulated 20 ms frame plus 5 ms of real sleep for the
		// background threads.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Driver.frames(1);
			Thread.sleep(5);
		}
		// Checks once more, so a loop that runs out ends in a failing assertion.
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	private static int[] screen(BeautyQRActivity e) {
		// get() with no arguments copies the whole sketch, so its width equals e.width.
		processing.core.PImage img = e.get();
		img.loadPixels();
		return img.pixels;
	}

	private static int count(BeautyQRActivity e, int colour) {
		int n = 0;
		for (int p : screen(e)) {
			if (p == colour) {
				n++;
			}
		}
		return n;
	}

	/** How many modules of the message's QR code (level H) the screen shows in the wrong colour, sampled at their centres. */
	private static int wrongModules(BeautyQRActivity e, String text) throws Exception {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.MARGIN, 0);
		// Asking for size 0 × 0 with margin 0 gives one matrix cell per module, so x and y count
		// modules.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
		QrCell first = e.beautyQR.topLeftModule;
		int[] px = screen(e);
		int bad = 0;
		for (int x = 0; x < code.getWidth(); x++) {
			for (int y = 0; y < code.getHeight(); y++) {
				// Steps from the top-left module's position by whole module widths and heights.
				int p = px[(int) (first.y + y * first.height) * e.width + (int) (first.x + x * first.width)];
				// A pixel counts as dark when its channels add up to less than 384; for example
				// (100, 100, 100) adds up to 300 and is dark. A dark pixel must match a set cell.
				if ((Color.red(p) + Color.green(p) + Color.blue(p) < 3 * 128) != code.get(x, y)) {
					bad++;
				}
			}
		}
		return bad;
	}

	/** A digest of the message type icon left above the code. */
	private static int typeIcon(BeautyQRActivity e) {
		int s = e.width / 5;
		// The icon area starts at 0.05 × width across and 1.075 fifths of the width down, and is
		// half a button square on each side.
		processing.core.PImage icon = e.get((int) (0.05f * e.width), (int) (1.075f * s), s / 2, s / 2);
		icon.loadPixels();
		return Arrays.hashCode(icon.pixels);
	}

	/** Starts the list screen the editor asked for, as Android would. */
	private static <T extends Activity> T startList(BeautyQRActivity e, Class<T> type) {
		IntentForResult started = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		T list = Robolectric.buildActivity(type, started.intent).setup().get();
		Driver.idle();
		return list;
	}

	/** Taps a row of the list screen and hands its result back to the editor. */
	private static void choose(BeautyQRActivity e, ListActivity list, int row) {
		ListView lv = list.getListView();
		// Clicks with the rendered row view and uses the row as both position and id, as a real
		// list click passes them.
		lv.performItemClick(list.getListAdapter().getView(row, null, lv), row, row);
		// Each list screen finishes itself once a row is chosen.
		assertTrue(list.isFinishing());
		// Hands the list's own result code and intent to the editor's result handler.
		shadowOf(e).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		Driver.idle();
		Driver.frames(3);
	}

	/** Taps the swatch of the colour in the shown colour picker. */
	private static void pickColour(int colour) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof net.a.a.ColorPickerDialog && d.isShowing());
		View swatch = find(d.getWindow().getDecorView(), colour);
		assertNotNull(swatch);
		swatch.performClick();
		Driver.idle();
	}

	private static View find(View v, int colour) {
		// Finds the swatch by its plain ColorDrawable background with the exact colour, searching
		// depth-first.
		if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == colour) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), colour);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Registers the given number of crop apps. */
	private static void cropApps(Activity a, int n) {
		for (int k = 1; k <= n; k++) {
			// App k gets package org.example.cropK, so the logo test can tell which one the
			// chooser picked.
			ComponentName cn = new ComponentName("org.example.crop" + k, "org.example.crop" + k + ".Crop");
			shadowOf(a.getPackageManager()).addActivityIfNotPresent(cn);
			// The filter accepts the crop action on any image type, so the editor finds the app
			// when it resolves its crop intent.
			IntentFilter f = new IntentFilter(CROP);
			try {
				f.addDataType("image/*");
			} catch (IntentFilter.MalformedMimeTypeException ex) {
				// Cannot happen for this fixed type; rethrown so the test fails loudly.
				throw new AssertionError(ex);
			}
			shadowOf(a.getPackageManager()).addIntentFilterForActivity(cn, f);
		}
	}

	/** Answers a first-use help dialog, if one shows, with OK. */
	private static void passHelp(BeautyQRActivity e) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Acts only when the latest dialog is a showing AlertDialog whose positive button reads
		// OK; otherwise nothing is tapped.
		if (d instanceof AlertDialog && d.isShowing() && e.getString(R.string.help_ok).contentEquals(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getText())) {
			Driver.tap((AlertDialog) d, e.getString(R.string.help_ok));
		}
	}

	/** Picks the camera (0) or the gallery (1) in the shown image source dialog. */
	private static void chooseSource(BeautyQRActivity e, int which) throws InterruptedException {
		AlertDialog d = Driver.waitForDialog(e.getString(R.string.diag_select_img));
		// The list position selects the source: 0 for the camera, 1 for the gallery.
		d.getListView().performItemClick(null, which, which);
		Driver.idle();
	}

	/** The gallery answers the started pick with a picture file. */
	private static File answerPick(BeautyQRActivity e, Bitmap picture) throws Exception {
		IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
		// The gallery is opened through a chooser, so the started intent is ACTION_CHOOSER.
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		// nanoTime keeps each picked file name distinct within a test.
		File f = write(picture, new File(Environment.getExternalStorageDirectory(), "picked" + System.nanoTime() + ".png"));
		shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		Driver.idle();
		return f;
	}

	/** The camera answers the started capture: it writes its photo where it was asked to. */
	private static File answerCamera(BeautyQRActivity e, Bitmap photo) throws Exception {
		IntentForResult cap = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cap.intent.getAction());
		// The editor tells the camera where to write through EXTRA_OUTPUT; the empty result intent
		// mirrors a camera that only writes to that path.
		File f = write(photo, new File(((Uri) cap.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(e).receiveResult(cap.intent, Activity.RESULT_OK, new Intent());
		Driver.idle();
		return f;
	}

	/** The crop app answers: it writes the cropped picture to the output it was given, then returns; waits for the picture task it starts. */
	private static IntentForResult answerCrop(BeautyQRActivity e, Bitmap cropped, boolean withIntent) throws Exception {
		IntentForResult crop = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(CROP, crop.intent.getAction());
		Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		write(cropped, new File(out.getPath()));
		// withIntent false sends a null intent, like a crop app that only writes its output.
		shadowOf(e).receiveResult(crop.intent, Activity.RESULT_OK, withIntent ? new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out) : null);
		// The crop result starts a picture task; the wait runs before idle so the loaded picture
		// is handled in that idle.
		awaitTasks();
		Driver.idle();
		return crop;
	}

	private static Bitmap picture(int colour, int stripe) {
		// A 64 × 64 picture in one colour with an 8-pixel vertical stripe in columns 28 to 35.
		Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		for (int y = 0; y < 64; y++) {
			for (int x = 28; x < 36; x++) {
				b.setPixel(x, y, stripe);
			}
		}
		return b;
	}

	private static File write(Bitmap b, File f) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		// Written as PNG, which is lossless, so the exact colours survive the round trip.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}
}
