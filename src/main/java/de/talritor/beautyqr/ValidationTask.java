/*
 * Runnable that runs a full decode of the activity's QR code, stores the status in
 * beautyQR.qrStatus, reads the quality score and posts it to the UI thread through
 * ValidationResultPoster.
 */
package de.talritor.beautyqr;

class ValidationTask implements Runnable {
	final BeautyQRActivity activity;
	
	ValidationTask(BeautyQRActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		final boolean forceFull = true;
		activity.beautyQR.qrStatus = activity.beautyQR.analyzer
				.decode(forceFull);
		// fire the results:
		float qualityScore = activity.beautyQR.analyzer.getQualityScore();
		activity.runOnUiThread(new ValidationResultPoster(this, qualityScore));
	}
}
