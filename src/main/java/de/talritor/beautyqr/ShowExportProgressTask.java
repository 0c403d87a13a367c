/*
 * Creates a fresh progress dialog and stores it in the activity's progressDialog, where ShareTask
 * later dismisses it. The message differs for remote and local export.
 */
package de.talritor.beautyqr;

import android.app.ProgressDialog;

class ShowExportProgressTask implements Runnable {
    final BeautyQRActivity activity;
    final boolean remote;

    ShowExportProgressTask(final BeautyQRActivity activity, final boolean remote) {
        this.activity = activity;
        this.remote = remote;
    }

    @Override
    public void run() {
        this.activity.progressDialog = new ProgressDialog(this.activity);
        // The dialog is cancelable, so the back key can close it before the share ends.
        this.activity.progressDialog.setCancelable(true);
        if (this.remote) {
            this.activity.progressDialog.setMessage(this.activity.getString(R.string.export_remote_msg));
        } else {
            this.activity.progressDialog.setMessage(this.activity.getString(R.string.export_local_msg));
        }
        // A horizontal bar from 0 with a maximum of 100, so a progress value of 50 fills half the
        // bar.
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.activity.progressDialog.setProgress(0);
        this.activity.progressDialog.setMax(100);
        this.activity.progressDialog.show();
    }
}
