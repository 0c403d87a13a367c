/*
 * Click listener that passes the clicked view to the app's startProcessingActivity method.
 */
package de.talritor.beautyqr;

import android.view.View;

class StartProcessingClickListener implements android.view.View.OnClickListener {
	final BeautyQRApp app;
	StartProcessingClickListener(BeautyQRApp app) {
		this.app = app;
	}
	@Override
	public void onClick(View v) {
		app.startProcessingActivity(v);
	}
}
