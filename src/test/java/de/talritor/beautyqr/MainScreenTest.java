/*
 * Drives the main screen under Robolectric the way a user would, and checks the intent each action
 * starts: its target class and its msgValue, msgType and luckyValue extras. Before each test a
 * shortener stub is started and its address is published through the beautyqr.shortener.url system
 * property, so shortened links can be followed back to where they lead. The helpers type text, tap
 * views or dialog buttons, call Driver.idle and then pop the next started activity from the
 * shadow. awaitStarted polls because shortening runs on its own thread. Share tests write files
 * into the cache directory and hand them over as file Uris.
 */
package de.talritor.beautyqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import de.talritor.beautyqr.help.BQRAboutActivity;
import de.talritor.beautyqr.help.BQRFullActivity;
import de.talritor.beautyqr.help.BQRHelpActivity;
import de.talritor.beautyqr.help.BQRUsageActivity;
import de.talritor.beautyqr.util.ExportSharer;
import de.talritor.beautyqr.util.UrlShortener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShortenerServer;

/** The main screen (jobs 1 to 9) and the rules they rest on, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * At 38 characters this is well above the 20-character limit, so every path that takes it
	 * first shows the shorten dialog.
	 */
	private static final String LONG_URL = "https://example.com/a/rather/long/path";

	/**
	 * A new instance is made for each test by startShortener and stopped in stopShortener.
	 */
	private ShortenerServer shortener;

	@Before
	public void startShortener() throws Exception {
		shortener = ShortenerServer.start(0);
		// The app reads the shortener address from this property, which is how the stub is put in
		// front of it.
		System.setProperty("beautyqr.shortener.url", shortener.url());
	}

	@After
	public void stopShortener() {
		shortener.stop();
		// The property is cleared even if a test changed it, as longUrlIsOfferedForShortening
		// does, so no later test sees a stale address.
		System.clearProperty("beautyqr.shortener.url");
	}

	// job 1
	@Test
	public void typedTextStartsEditor() throws Exception {
		BeautyQRApp app = launch();
		// Both buttons open the editor, but only startLucky sets luckyValue to "true". The type
		// comes from the text: a scheme makes it URL, otherwise it is PLAIN.
		assertEditor(start(app, "Hello QR", R.id.start), "Hello QR", "PLAIN", "false");
		assertEditor(start(app, "http://a.de", R.id.startLucky), "http://a.de", "URL", "true");
		// Text of only blanks and a tab counts as empty, so nothing is started and a toast reports
		// it.
		assertNull(start(app, "  \t ", R.id.start));
		assertEquals(app.getString(R.string.err_empty_txt), ShadowToast.getTextOfLatestToast());
	}

	// job 2
	@Test
	public void longUrlIsOfferedForShortening() throws Exception {
		BeautyQRApp app = launch();
		// A long URL does not open the editor at once: the shorten dialog comes first, so nothing
		// has been started yet.
		assertNull(start(app, LONG_URL, R.id.start));
		// Yes: the service is asked off the UI thread, behind a progress dialog
		List<Runnable> background = new ArrayList<Runnable>();
		// AsyncTask work is collected in a list instead of being run, so the progress dialog can
		// be seen while the request is still pending.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		Driver.tap(Driver.waitForDialog(app.getString(R.string.urlshorten_title)), "Yes");
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
		// The default executors are restored before the queued work runs, so anything that work
		// schedules behaves normally.
		ShadowPausedAsyncTask.reset();
		// The queued shortening runs on the test thread, and its request goes to the stub.
		background.forEach(Runnable::run);
		Intent yes = awaitStarted(app);
		assertEditor(yes, yes.getStringExtra("msgValue"), "URL", "false");
		// The short link must redirect to the URL that was typed, which shows that the stub was
		// really asked.
		assertEquals(LONG_URL, resolve(yes.getStringExtra("msgValue")));

		start(app, LONG_URL, R.id.startLucky);
		// Declining keeps the original URL, and the lucky button still carries "true" through the
		// dialog.
		assertEditor(answerShorten(app, "No"), LONG_URL, "URL", "true");

		// Points the shortener at a port with nothing listening, so shortening fails.
		System.setProperty("beautyqr.shortener.url", "http://127.0.0.1:" + closedPort() + "/x");
		start(app, LONG_URL, R.id.start);
		// When shortening fails, the editor still opens, with the unshortened URL.
		assertEditor(answerShorten(app, "Yes"), LONG_URL, "URL", "false");

		System.setProperty("beautyqr.shortener.url", shortener.url());
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so that the short link printed by UrlShortener.main
		// can be read back.
		System.setOut(new PrintStream(buf, true));
		try {
			UrlShortener.main(new String[0]);
		} finally {
			// Restored in finally, so a throwing main does not leave the test run's output
			// redirected.
			System.setOut(out);
		}
		// main shortens a fixed app-store link of its own, and following the printed short link
		// must lead back to it.
		assertEquals("https://play.google.com/store/apps/details?id=com.example.app", resolve(buf.toString().trim()));
	}

	// job 3
	@Test
	public void typeDialogsOpenEditorWithEncodedText() throws Exception {
		BeautyQRApp app = launch();
		AlertDialog d = open(app, R.id.sms, R.string.sms_title);
		fill(d, R.id.sms_nr_edit_view, "123");
		fill(d, R.id.sms_msg_edit_view, "hi there");
		// The SMS text is SMSTO, then the number, then the message, joined by colons.
		assertEditor(create(app, d), "SMSTO:123:hi there", "SMS", "false");

		d = open(app, R.id.telephone, R.string.phone_title);
		fill(d, R.id.phone_edit_view, "+49123");
		assertEditor(create(app, d), "TEL:+49123", "TEL", "false");

		d = open(app, R.id.wifilogin, R.string.wifi_title);
		fill(d, R.id.wifi_ssid_edit_view, "Home");
		((Spinner) d.findViewById(R.id.wifi_spinner)).setSelection(1);
		fill(d, R.id.wifi_passwd_edit_view, "secret");
		// Spinner position 1 selects WEP, which shows up as T:WEP in the WIFI string.
		assertEditor(create(app, d), "WIFI:T:WEP;S:Home;P:secret;;", "WIFI", "false");

		d = open(app, R.id.mecard, R.string.mecard_title);
		// ids and values are parallel arrays of 11 entries each, filled pairwise by the loop
		// below.
		int[] ids = { R.id.mecard_firstName_edit_view, R.id.mecard_lastName_edit_view, R.id.mecard_telNumber_txt_edit_view,
				R.id.mecard_mail_edit_view, R.id.mecard_website_edit_view, R.id.mecard_org_edit_view, R.id.mecard_street_edit_view,
				R.id.mecard_city_edit_view, R.id.mecard_state_edit_view, R.id.mecard_zip_edit_view, R.id.mecard_country_edit_view };
		String[] values = { "Jane", "Doe", "123", "j@d.de", "http://d.de", "Acme", "Main 1", "Town", "ST", "12345", "DE" };
		for (int k = 0; k < ids.length; k++) {
			fill(d, ids[k], values[k]);
		}
		// The expected MECARD puts the last name before the first, carries the organisation in
		// NOTE, joins the five address fields with commas and ends with URL and a double
		// semicolon.
		assertEditor(create(app, d), "MECARD:N:Doe,Jane;TEL:123;EMAIL:j@d.de;NOTE:Acme;ADR:Main 1,Town,ST,12345,DE;URL:http://d.de;;",
				"MECARD", "false");

		d = open(app, R.id.mailaddr, R.string.mail_title);
		fill(d, R.id.mail_edit_view, "a@b.de");
		assertEditor(create(app, d), "MAILTO:a@b.de", "MAIL", "false");
	}

	// job 3: each required field keeps its dialog open with the code's error
	@Test
	public void typeDialogsRefuseEmptyRequiredFields() throws Exception {
		BeautyQRApp app = launch();
		AlertDialog d = open(app, R.id.sms, R.string.sms_title);
		// Required fields are checked one at a time: the first empty one gets the error, and
		// filling it moves the error to the next field.
		assertRefused(app, d, R.id.sms_nr_edit_view, R.string.phone_missing);
		fill(d, R.id.sms_nr_edit_view, "123");
		assertRefused(app, d, R.id.sms_msg_edit_view, R.string.sms_msg_missing);
		// Cancel closes the refused dialog, so the next open waits for a new one.
		Driver.tap(d, app.getString(R.string.cancel_button));

		d = open(app, R.id.telephone, R.string.phone_title);
		assertRefused(app, d, R.id.phone_edit_view, R.string.phone_missing);
		Driver.tap(d, app.getString(R.string.cancel_button));

		d = open(app, R.id.geoloc, R.string.geoloc_title);
		assertRefused(app, d, R.id.geoloc_lat_edit_view, R.string.geoloc_lat_err);
		fill(d, R.id.geoloc_lat_edit_view, "1.5");
		assertRefused(app, d, R.id.geoloc_long_edit_view, R.string.geoloc_long_err);
		Driver.tap(d, app.getString(R.string.cancel_button));

		d = open(app, R.id.wifilogin, R.string.wifi_title);
		assertRefused(app, d, R.id.wifi_ssid_edit_view, R.string.wifi_ssid_missing);
		fill(d, R.id.wifi_ssid_edit_view, "Home");
		assertRefused(app, d, R.id.wifi_passwd_edit_view, R.string.wifi_pwd_missing);
		((Spinner) d.findViewById(R.id.wifi_spinner)).setSelection(2);
		// Spinner position 2 means no password, so the empty password is accepted and P: stays
		// empty.
		assertEditor(create(app, d), "WIFI:T:nopass;S:Home;P:;;", "WIFI", "false");

		d = open(app, R.id.mailaddr, R.string.mail_title);
		// The last dialog is left open, since nothing else follows in this test.
		assertRefused(app, d, R.id.mail_edit_view, R.string.mail_missing);
	}

	// job 3: the geo dialog's GPS button and its shortened link
	@Test
	public void geoDialogFillsFromGpsAndShortensLink() throws Exception {
		BeautyQRApp app = launch();
		AlertDialog d = open(app, R.id.geoloc, R.string.geoloc_title);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(52.52);
		fix.setLongitude(13.405);
		// The fix is simulated before the GPS button is tapped, so the dialog has a location to
		// copy.
		shadowOf((LocationManager) app.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);
		Driver.idle();
		// Tapping the button copies the latitude and longitude into the two fields as plain
		// decimal text.
		Driver.tap(d, app.getString(R.string.getGpsTxt));
		assertEquals("52.52", text(d, R.id.geoloc_lat_edit_view));
		assertEquals("13.405", text(d, R.id.geoloc_long_edit_view));
		Driver.tap(d, app.getString(R.string.create_button));
		// Once the dialog creates its code, no location listener may remain registered.
		assertTrue(shadowOf((LocationManager) app.getSystemService(Activity.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
		Intent i = awaitStarted(app);
		assertEditor(i, i.getStringExtra("msgValue"), "GEO", "false");
		// The GEO value is a short link to a maps query, in which the comma between the
		// coordinates is encoded as %2C.
		assertEquals("http://maps.google.com/maps?q=52.52%2C13.405", resolve(i.getStringExtra("msgValue")));
	}

	// job 4
	@Test
	public void sharedTextOpensEditorAtOnce() throws Exception {
		// A shared text opens the editor straight from startup, without launching or tapping
		// first; a text without a scheme is typed PLAIN.
		assertEditor(started(Driver.startMain(sendText("https://a.de"))), "https://a.de", "URL", "false");
		assertEditor(started(Driver.startMain(sendText("Note to self"))), "Note to self", "PLAIN", "false");
		// A long shared URL still goes through the shorten dialog before the editor opens.
		BeautyQRApp app = Driver.startMain(sendText(LONG_URL));
		Intent i = answerShorten(app, "Yes");
		assertEditor(i, i.getStringExtra("msgValue"), "URL", "false");
		assertEquals(LONG_URL, resolve(i.getStringExtra("msgValue")));
	}

	// job 4
	@Test
	public void sharedVCardBecomesMeCard() throws Exception {
		// umlauts: quoted-printable in N's own charset, plain UTF-8 (the charset handed on) in ORG
		Intent i = sendVCard("BEGIN:VCARD\r\nVERSION:2.1\r\nN;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:M=C3=BCller;J=C3=B6rg;;;\r\n"
				+ "TEL;TYPE=CELL:+49123\r\nEMAIL:jane@doe.de\r\n"
				+ "ORG:B\u00e4ckerei\r\nURL:http://doe.de\r\nADR;TYPE=HOME:;;Main St 1;Town;ST;12345;DE\r\nEND:VCARD\r\n");
		// In the expected MECARD, N keeps the order of its first two components, the TYPE
		// parameters are dropped, ORG becomes NOTE, and only the filled ADR components are kept.
		assertEditor(started(Driver.startMain(i)),
				"MECARD:N:M\u00fcller,J\u00f6rg;TEL:+49123;EMAIL:jane@doe.de;NOTE:B\u00e4ckerei;ADR:Main St 1,Town,ST,12345,DE;URL:http://doe.de;;", "MECARD",
				"false");
	}

	// job 4
	@Test
	@org.robolectric.annotation.Config(shadows = MediaImages.class)
	public void sharedPictureIsDecoded() throws Exception {
		// A 300-pixel QR picture is decoded on arrival, and its text opens the editor as PLAIN.
		assertEditor(started(Driver.startMain(sendImage(qrPicture("Picture text", 300)))), "Picture text", "PLAIN", "false");

		// Neither blank picture opens the editor, and the two sizes end in different error toasts.
		BeautyQRApp app = Driver.startMain(sendImage(blankPicture(1025, 20)));
		assertNull(started(app));
		assertEquals(app.getString(R.string.err_img_intent), ShadowToast.getTextOfLatestToast());

		app = Driver.startMain(sendImage(blankPicture(200, 200)));
		assertNull(started(app));
		assertEquals(app.getString(R.string.err_img_intent_detected), ShadowToast.getTextOfLatestToast());
	}

	// job 4
	@Test
	public void mailtoAndCallIntentsOpenEditor() throws Exception {
		// The encoded %40 in the mailto Uri reaches the editor as @.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:a%40b.c"));
		assertEditor(started(Driver.startMain(mail)), "MAILTO:a@b.c", "MAIL", "false");
		// A CALL_PRIVILEGED intent with a tel Uri becomes a TEL code.
		Intent call = new Intent("android.intent.action.CALL_PRIVILEGED", Uri.parse("tel:123"));
		assertEditor(started(Driver.startMain(call)), "TEL:123", "TEL", "false");
	}

	// job 5
	@Test
	public void historyIsStoredOnStopAndOfferedNextStart() throws Exception {
		BeautyQRApp app = launch();
		start(app, "remember me", R.id.start);
		// Pause and then stop are called in that order, as the platform calls them, and the
		// history is written at stop.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(app);
		ShadowInstrumentation.getInstrumentation().callActivityOnStop(app);
		SharedPreferences prefs = app.getSharedPreferences("BeautyQRAppPrefsFile", 0);
		// Each history entry is stored ending in a newline, in the shared preferences file named
		// here.
		assertTrue(prefs.getString("history", "").contains("remember me\n"));

		// A second launch loads the stored history into the input's suggestions.
		AutoCompleteTextView input = (AutoCompleteTextView) launch().findViewById(R.id.editTextMsgString);
		List<Object> offered = new ArrayList<Object>();
		for (int k = 0; k < input.getAdapter().getCount(); k++) {
			offered.add(input.getAdapter().getItem(k));
		}
		// The offered list is passed as the failure message, so a miss shows what was offered
		// instead.
		assertTrue(offered.toString(), offered.contains("remember me"));
	}

	// job 6
	@Test
	public void menuHelpOpensItsThreeTabs() throws Exception {
		BeautyQRApp app = launch();
		menu(app, R.string.help_menu);
		Intent help = started(app);
		assertEquals(BQRHelpActivity.class.getName(), help.getComponent().getClassName());
		BQRHelpActivity tabs = Robolectric.buildActivity(BQRHelpActivity.class, help).setup().get();
		String[] tags = { "About", "Usage", "Pro" };
		Class<?>[] screens = { BQRAboutActivity.class, BQRUsageActivity.class, BQRFullActivity.class };
		for (int k = 0; k < 3; k++) {
			// Each tab is selected by its tag, and its content intent must name the expected
			// screen.
			tabs.getTabHost().setCurrentTabByTag(tags[k]);
			Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
			assertEquals(screens[k].getName(), tab.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[k].asSubclass(Activity.class), tab).setup().get();
			// Each screen is built from its tab intent and must set exactly one content view.
			assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
		}
	}

	// job 6
	@Test
	public void menuGoProAndSettings() throws Exception {
		BeautyQRApp app = launch();
		menu(app, R.string.gopro_menu);
		// Go Pro opens the store page through a market URI.
		assertView(started(app), "market://details?id=de.talritor.beautyqrpro");

		menu(app, R.string.menu_settings);
		Intent settings = started(app);
		assertEquals(UserSettingActivity.class.getName(), settings.getComponent().getClassName());
		UserSettingActivity s = Robolectric.buildActivity(UserSettingActivity.class, settings).setup().get();
		Driver.idle();
		ListView list = s.getListView();
		// Item 1 of the settings list is expected to be the on-the-fly decoding checkbox, checked
		// by default.
		CheckBoxPreference box = (CheckBoxPreference) list.getAdapter().getItem(1);
		assertEquals("prefOnflydecoding", box.getKey());
		assertTrue(box.isChecked());
		// Clicking the list item toggles the box. Reading with a default of true proves that false
		// was really written.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(s).getBoolean("prefOnflydecoding", true));
	}

	// job 7
	@Test
	public void backAsksBeforeLeaving() throws Exception {
		BeautyQRApp app = launch();
		app.onBackPressed();
		// No keeps the app running.
		Driver.tap(Driver.waitForDialog(app.getString(R.string.exit_confirm_title)), "No");
		assertFalse(app.isFinishing());
		app.onBackPressed();
		// The Go Pro button opens the store page and also keeps the app running.
		Driver.tap(Driver.waitForDialog(app.getString(R.string.exit_confirm_title)), app.getString(R.string.gopro_menu));
		assertView(started(app), "market://details?id=de.talritor.beautyqrpro");
		assertFalse(app.isFinishing());
		app.onBackPressed();
		// Only Yes finishes the activity.
		Driver.tap(Driver.waitForDialog(app.getString(R.string.exit_confirm_title)), "Yes");
		assertTrue(app.isFinishing());
	}

	// job 8
	@Test
	public void firstRunDialogsAndPromoButtons() throws Exception {
		BeautyQRApp app = launch();
		// The first launch shows the what-is-new dialog and records that it has been shown.
		AlertDialog news = Driver.waitForDialog(app.getString(R.string.whatisnew_title));
		assertTrue(new ExportSharer(app).isWhatIsNewShown());
		Driver.tap(news, app.getString(R.string.button_close));

		app = launch();
		// Because that flag is already set, the second launch shows the other promo dialog
		// instead.
		Driver.tap(Driver.waitForDialog(app.getString(R.string.aqr_dialog_title)), app.getString(R.string.test_aqr_button));
		assertView(started(app), "market://details?id=de.talritor.aqr");
		// The two promo images each open their own store page.
		app.findViewById(R.id.goProImg).performClick();
		assertView(started(app), "market://details?id=de.talritor.beautyqrpro");
		app.findViewById(R.id.rateUseImg).performClick();
		assertView(started(app), "market://details?id=de.talritor.beautyqr");
	}

	// job 9
	@Test
	public void licenceIsRefusedAndOffersBuyRetryAdsQuit() throws Exception {
		BeautyQRApp app = launch();
		// The licence check's progress dialog was shown and has already been dismissed by the time
		// setup returns.
		assertTrue(ShadowDialog.getShownDialogs().contains(app.progressDialog));
		assertFalse(app.progressDialog.isShowing());
		assertEquals(Config$License.INVALID, Config.LICENSE_STATE);
		assertEquals(View.VISIBLE, app.findViewById(R.id.adView).getVisibility());
		// With the licence INVALID, the ad view is visible and the status reads as the light
		// edition.
		assertEquals("BeautyQR Light", app.statusText.getText().toString());

		DialogHelper.showUnlicensedDialog(app, true);
		// Retry in the first dialog leads to a second dialog that offers Buy and Quit.
		Driver.tap(Driver.waitForDialog(app.getString(R.string.retry_button)), app.getString(R.string.retry_button));
		Driver.tap(Driver.waitForDialog(app.getString(R.string.buy_button)), app.getString(R.string.buy_button));
		Intent buy = started(app);
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertTrue(buy.getDataString(), buy.getDataString().endsWith("details?id=de.talritor.beautyqr"));
		// Buy opens the app's store page and finishes the activity.
		assertTrue(app.isFinishing());

		app = launch();
		DialogHelper.showUnlicensedDialog(app, true);
		Driver.tap(Driver.waitForDialog(app.getString(R.string.retry_button)), app.getString(R.string.retry_button));
		Driver.tap(Driver.waitForDialog(app.getString(R.string.buy_button)), app.getString(R.string.quit_button));
		assertTrue(app.isFinishing());
		// Quit finishes the activity as well and leaves the licence state unchanged.
		assertEquals(Config$License.INVALID, Config.LICENSE_STATE);
	}

	// rule: a URL is long above 20 characters; text without a scheme is no URL
	@Test
	public void urlRulesDecideDialogAndType() throws Exception {
		BeautyQRApp app = launch();
		// This URL is exactly 20 characters long, so it is not long, and the editor opens without
		// a dialog.
		assertEditor(start(app, "http://example.com/a", R.id.start), "http://example.com/a", "URL", "false");
		// One character more, 21, makes it long, and the shorten dialog appears.
		assertNull(start(app, "http://example.com/ab", R.id.start));
		Driver.tap(Driver.waitForDialog(app.getString(R.string.urlshorten_title)), "No");
		// The editor intent started after No is consumed here, so the next start sees only its
		// own.
		started(app);
		// Without a scheme the text is PLAIN and no shorten dialog appears, however long it is.
		assertEditor(start(app, "www.example.com/a/rather/long/path", R.id.start), "www.example.com/a/rather/long/path", "PLAIN",
				"false");
	}

	// rule: shared data of the wrong shape opens nothing and does not crash
	@Test
	public void sharedDataOfWrongShapeIsIgnored() throws Exception {
		// Malformed mailto, smsto and tel Uris, and a PDF share, all open nothing, and the
		// activity still starts.
		assertNull(started(Driver.startMain(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:a:b")))));
		assertNull(started(Driver.startMain(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:123")))));
		assertNull(started(Driver.startMain(new Intent("android.intent.action.CALL_PRIVILEGED", Uri.parse("tel:1:2")))));
		assertNull(started(Driver.startMain(new Intent(Intent.ACTION_SEND).setType("application/pdf"))));
		BeautyQRApp app = Driver.startMain(sendText("   "));
		assertNull(started(app));
		assertEquals(app.getString(R.string.err_empty_txt), ShadowToast.getTextOfLatestToast());
	}

	// ---- private helpers

	private static BeautyQRApp launch() throws InterruptedException {
		// Starts the main screen as the launcher would.
		return Driver.startMain(Driver.launcher());
	}

	/** Types the text, taps the button and returns what the main screen started (null if nothing). */
	private static Intent start(BeautyQRApp app, String text, int button) {
		((EditText) app.findViewById(R.id.editTextMsgString)).setText(text);
		// The click only takes effect after Driver.idle inside started.
		app.findViewById(button).performClick();
		return started(app);
	}

	/**
	 * Each call pops one intent from the shadow's queue, so repeated calls return successive
	 * activities, or null once none is left.
	 */
	private static Intent started(Activity a) {
		Driver.idle();
		return shadowOf(a).getNextStartedActivity();
	}

	private static Intent answerShorten(BeautyQRApp app, String button) throws InterruptedException {
		Driver.tap(Driver.waitForDialog(app.getString(R.string.urlshorten_title)), button);
		return awaitStarted(app);
	}

	/** Waits (in real time, a URL is shortened on its own thread) for the activity that the screen starts. */
	private static Intent awaitStarted(Activity a) throws InterruptedException {
		Intent i = started(a);
		// Polls up to 500 times at 20 ms, about 10 seconds, and returns null if nothing has
		// started by then.
		for (int k = 0; k < 500 && i == null; k++) {
			Thread.sleep(20);
			i = started(a);
		}
		return i;
	}

	/**
	 * luckyValue is compared as a string, because the screen sends it as a string extra.
	 */
	private static void assertEditor(Intent i, String msg, String type, String lucky) {
		assertEquals(BeautyQRActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(msg, i.getStringExtra("msgValue"));
		assertEquals(type, i.getStringExtra("msgType"));
		assertEquals(lucky, i.getStringExtra("luckyValue"));
	}

	private static void assertView(Intent i, String uri) {
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(uri, i.getDataString());
	}

	/**
	 * Clicks the type icon and waits for the dialog with the given title.
	 */
	private static AlertDialog open(BeautyQRApp app, int icon, int title) throws InterruptedException {
		app.findViewById(icon).performClick();
		return Driver.waitForDialog(app.getString(title));
	}

	private static void fill(AlertDialog d, int field, String text) {
		((EditText) d.findViewById(field)).setText(text);
	}

	private static String text(AlertDialog d, int field) {
		return ((EditText) d.findViewById(field)).getText().toString();
	}

	/**
	 * Taps the dialog's create button and returns what was started, which is null when the dialog
	 * refuses.
	 */
	private static Intent create(BeautyQRApp app, AlertDialog d) {
		Driver.tap(d, app.getString(R.string.create_button));
		return started(app);
	}

	private static void assertRefused(BeautyQRApp app, AlertDialog d, int field, int error) {
		assertNull(create(app, d));
		// String.valueOf turns the CharSequence error into a String, so it can be compared with
		// the expected message; a missing error would compare as "null".
		assertEquals(app.getString(error), String.valueOf(((EditText) d.findViewById(field)).getError()));
		assertTrue(d.isShowing());
	}

	/**
	 * Fills a fresh RoboMenu through the screen's own onCreateOptionsMenu, finds the item by its
	 * title and selects it, or throws if there is no such item.
	 */
	private static void menu(BeautyQRApp app, int title) {
		Menu m = new RoboMenu(app);
		app.onCreateOptionsMenu(m);
		for (int k = 0; k < m.size(); k++) {
			// contentEquals compares the String title with the item's CharSequence title by
			// content.
			if (app.getString(title).contentEquals(m.getItem(k).getTitle())) {
				app.onOptionsItemSelected(m.getItem(k));
				return;
			}
		}
		throw new AssertionError("no menu item " + app.getString(title));
	}

	private static Intent sendText(String text) {
		return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
	}

	/**
	 * The vCard is written as UTF-8, so the raw umlaut in ORG arrives as UTF-8, while N carries
	 * its own encoding. The fixed file name is overwritten on each call.
	 */
	private static Intent sendVCard(String vcard) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "contact.vcf");
		FileOutputStream out = new FileOutputStream(f);
		out.write(vcard.getBytes("UTF-8"));
		out.close();
		return new Intent(Intent.ACTION_SEND).setType("text/x-vcard").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
	}

	private static Intent sendImage(File png) {
		return new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png));
	}

	/** Follows a short link one step on the loopback shortener and returns where it leads. */
	private static String resolve(String shortUrl) throws Exception {
		// Only links on the loopback stub can be followed here.
		assertTrue(shortUrl, shortUrl.startsWith("http://127.0.0.1:"));
		HttpURLConnection c = (HttpURLConnection) new URL(shortUrl).openConnection();
		// Redirects are not followed, so the 301 and its Location header can be read directly.
		c.setInstanceFollowRedirects(false);
		try {
			assertEquals(301, c.getResponseCode());
			return c.getHeaderField("Location");
		} finally {
			c.disconnect();
		}
	}

	/**
	 * Port 0 asks the system for a free port. Closing the socket right away leaves that port with
	 * nothing listening on it.
	 */
	private static int closedPort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	private static File qrPicture(String text, int size) throws Exception {
		// Encodes a size×size matrix, and each true cell is painted black on a white bitmap of the
		// same size, one pixel per cell.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return png(b);
	}

	private static File blankPicture(int w, int h) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return png(b);
	}

	private static File png(Bitmap b) throws Exception {
		// A new temp file is made for each call, so several pictures can exist at once. PNG is
		// lossless, and the quality value of 100 has no effect on it.
		File f = File.createTempFile("shared", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}

	/** The picture a sharing app hands over, read from its Uri (Robolectric otherwise returns a blank bitmap). */
	@Implements(MediaStore.Images.Media.class)
	public static class MediaImages {
		@Implementation
		protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
			// The stream is closed in finally, whether decoding succeeds or throws.
			InputStream in = cr.openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		}
	}
}
