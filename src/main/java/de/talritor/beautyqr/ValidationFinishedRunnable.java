/*
 * Runnable that hides the title progress spinner, dismisses the stored progress dialog and then
 * shows the unlicensed dialog with the success flag.
 */
package de.talritor.beautyqr;

class ValidationFinishedRunnable implements Runnable {
	final boolean success;
	final BeautyQRApp app;
	
	ValidationFinishedRunnable(BeautyQRApp app, boolean success){
		this.app = app;
		this.success = success;
	}
	
	@Override
	public void run() {
		app.setProgressBarIndeterminateVisibility(false);
		app.progressDialog.dismiss();
		DialogHelper.showUnlicensedDialog(app, success);
	}
}
