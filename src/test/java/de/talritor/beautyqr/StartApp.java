/*
 * Runs the app once, end to end, with a shortener stub and a render stub whose addresses are
 * published through system properties. It types the text given in the text property, "Hello QR" if
 * it is unset, and screenshots the main screen. It then taps start, builds the editor from the
 * started intent, screenshots that too, and prints both file paths and the text read back from the
 * editor's code. Both stubs are stopped in finally, even if a step fails.
 */
package de.talritor.beautyqr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.RenderServer;
import stubserver.ShortenerServer;

/**
 * The README's start command: runs the app in its host as a user would and writes a screenshot of
 * each screen under target/. The text to type comes from -Dtext.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void run() throws Exception {
		ShortenerServer shortener = ShortenerServer.start(0);
		RenderServer render = RenderServer.start(0);
		System.setProperty("beautyqr.shortener.url", shortener.url());
		System.setProperty("beautyqr.render.url", render.url());
		try {
			BeautyQRApp app = Driver.startMain(Driver.launcher());
			// Dismisses the first-launch dialog through its close button, so the main screen is
			// free for typing and the screenshot.
			Driver.tap(Driver.waitForDialog(app.getString(R.string.button_close)), app.getString(R.string.button_close));
			((EditText) app.findViewById(R.id.editTextMsgString)).setText(System.getProperty("text", "Hello QR"));
			File main = Driver.screenshot(app, new File("target/screen-main.png"));
			app.findViewById(R.id.start).performClick();
			Driver.idle();
			// Driver.idle has already run, so the queued intent is the one the start button fired,
			// and it opens the editor.
			Intent next = shadowOf(app).getNextStartedActivity();
			BeautyQRActivity editor = Driver.startEditor(next).get();
			File edit = Driver.screenshot(editor, new File("target/screen-editor.png"));
			System.out.println(main.getAbsolutePath());
			System.out.println(edit.getAbsolutePath());
			System.out.println("editor code reads: " + Driver.decodeScreen(editor));
		} finally {
			shortener.stop();
			render.stop();
		}
	}
}
