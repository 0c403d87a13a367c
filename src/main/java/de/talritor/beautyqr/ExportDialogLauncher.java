/*
 * Runnable that opens the export dialog for the stored activity through DialogHelper when run.
 */
package de.talritor.beautyqr;

class ExportDialogLauncher implements Runnable {
	final BeautyQRActivity activity;
	
	ExportDialogLauncher(BeautyQRActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		DialogHelper.showExportDialog(activity);
	}
	
}
