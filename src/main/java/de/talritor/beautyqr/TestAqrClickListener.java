/*
 * Builds an ACTION_VIEW intent from Config.getMarketUrl for the AQR package and starts it through
 * the stored app, ignoring which button was pressed.
 */
package de.talritor.beautyqr;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Closes the ad dialog and opens the store page of the advertised AQR app.
 */
final class TestAqrClickListener implements DialogInterface.OnClickListener {

	final BeautyQRApp app;

	TestAqrClickListener(BeautyQRApp app) {
		this.app = app;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.getMarketUrl(Config.AQR_PACKAGE)));
		// FLAG_ACTIVITY_NEW_TASK starts the store page in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no installed app handles the link, the failure is only logged, and the dialog stays
		// dismissed.
		try {
			app.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e("BQR", "Unable to find market app!");
		}
	}
}
