package de.talritor.beautyqr;

/**
 * Runnable that opens the export dialog for the given activity.
 */
class ActivityActionRunnable implements Runnable {
	final BeautyQRActivity activity;
	
	ActivityActionRunnable(BeautyQRActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		DialogHelper.showExportDialog(activity);
	}
	
}
