/*
 * Click listener that opens the type dialog for the GEO encoding type on the stored app, whichever
 * view was clicked.
 */
package de.talritor.beautyqr;

import android.view.View;

import de.talritor.beautyqr.enc.QREncodings.Types;

class GeoTypeClickListener implements View.OnClickListener {
	final BeautyQRApp app;
	
	GeoTypeClickListener(BeautyQRApp app){
		this.app = app;
	}
	
	@Override
	public void onClick(View v) {
		DialogHelper.showTypeDialog(app, Types.GEO);
	}
}
