/*
 * Click listener that logs an info line and opens the pro version through Config for the stored
 * app.
 */
package de.talritor.beautyqr;

import android.util.Log;
import android.view.View;

class GoProClickListener implements android.view.View.OnClickListener {

	final BeautyQRApp app;
	
	GoProClickListener(BeautyQRApp app) {
		this.app = app;
	}
	
	@Override
	public void onClick(View v) {
		
		Log.i("BQR", "GoPRO");

		Config.openProVersion(app);
	}

}
