/*
 * Runnable that shows the given text in the app's status view, hides the title progress spinner
 * and dismisses the stored progress dialog.
 */
package de.talritor.beautyqr;

class ResultTextUpdater implements Runnable {
	final BeautyQRApp app;
	final String text;
	
	ResultTextUpdater(BeautyQRApp app, String text){
		this.app = app;
		this.text = text;
	}
	
	@Override
	public void run() {
		app.statusText.setText(text);
		app.setProgressBarIndeterminateVisibility(false);
		app.progressDialog.dismiss();
	}
}
