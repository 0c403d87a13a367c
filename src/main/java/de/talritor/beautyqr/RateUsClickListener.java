/*
 * Click listener that builds a market URL for the app's package and opens it with a view intent.
 */
package de.talritor.beautyqr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

class RateUsClickListener implements android.view.View.OnClickListener {

	
	final BeautyQRApp app;
	
	RateUsClickListener(BeautyQRApp app) {
		this.app = app;
	}
	
	@Override
	public void onClick(View v) {
		
		Log.i("BQR", "RateUs");

		Uri uri = Uri.parse(Config.getMarketUrl(app.getPackageName()));
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Opens the store in its own task.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no activity can handle the intent, the failure is only logged and the click has no
		// visible effect.
		try {
		    app.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
		    Log.e("BQR", "Unable to find market app!");
		}
	}

}
