/*
 * Click listener that logs an info line, then opens the app's type dialog for the MECARD encoding
 * using the stored app.
 */
package de.talritor.beautyqr;

import android.util.Log;
import android.view.View;

import de.talritor.beautyqr.enc.QREncodings;

class MeCardTypeClickListener implements android.view.View.OnClickListener {

	final BeautyQRApp app;
	
	MeCardTypeClickListener(BeautyQRApp app) {
		this.app = app;
	}
	
	@Override
	public void onClick(View v) {
		Log.i("BQR", "Encode mecard");

		DialogHelper.showTypeDialog(app, QREncodings.Types.MECARD);
	}

}
