/*
 * Click listener that opens the app's type dialog for the WIFI encoding, using the stored app
 * reference.
 */
package de.talritor.beautyqr;

import android.view.View;

import de.talritor.beautyqr.enc.QREncodings;

class WifiClickListener implements android.view.View.OnClickListener {

	final BeautyQRApp app;
	
	WifiClickListener(BeautyQRApp app) {
		this.app = app;
	}
	
	@Override
	public void onClick(View v) {
		DialogHelper.showTypeDialog(app, QREncodings.Types.WIFI);

	}

}
