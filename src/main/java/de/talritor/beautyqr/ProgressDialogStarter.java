/*
 * Runnable that shows a progress dialog titled with the validator string and stores it in
 * activity.progressDialog, where later runnables dismiss it.
 */
package de.talritor.beautyqr;

import android.app.ProgressDialog;

class ProgressDialogStarter implements Runnable {
	final BeautyQRActivity activity;
	
	ProgressDialogStarter(BeautyQRActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.pref_validator_pbar), "");
	}
}
