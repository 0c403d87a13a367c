/*
 * Shares the current QR code, locally or remotely, then dismisses the progress dialog that
 * ShowExportProgressTask creates, so that task must run first. A remote share first saves the
 * activity state and passes it on. A failed share shows a toast, a successful one is tracked, and
 * an AppException is reported through ShowErrorTask.
 */
package de.talritor.beautyqr;

import de.talritor.beautyqr.util.AppException;
import de.talritor.beautyqr.util.ExportSharer;

import java.io.IOException;

class ShareTask implements Runnable {
    final BeautyQRActivity activity;
    final boolean remote;
    final int maxSize;
    final boolean validateFirst;

    ShareTask(final BeautyQRActivity activity, final boolean remote, final int maxSize, final boolean validateFirst) {
        this.activity = activity;
        this.remote = remote;
        this.maxSize = maxSize;
        this.validateFirst = validateFirst;
    }

    @Override
    public void run() {
        // The state stays null for local shares; only remote shares save it.
        State state = null;
        if (this.remote) {
            try {
                state = this.activity.saveState();
            } catch (IOException ex) {
                // A failed save ends the task before sharing, so the dialog is dismissed here.
                this.activity.progressDialog.dismiss();
                return;
            }
        }
        try {
            if (!this.activity.beautyQR.share(this.activity.getString(R.string.sharing_msg_p1), this.activity.getString(R.string.sharing_msg_p2), this.activity.getString(R.string.sharing_msg_p3), Config.getPlayStoreUrl(this.activity.getPackageName()), this.remote, state, this.maxSize, this.validateFirst)) {
                // A failed share shows one of two invalid-code toasts, depending on whether a logo
                // is loaded.
                if (this.activity.beautyQR.logoLoaded) {
                    this.activity.showToast(this.activity.getString(R.string.toast_invalidmsg1), false);
                } else {
                    this.activity.showToast(this.activity.getString(R.string.toast_invalidmsg2), false);
                }
            } else {
                try {
                    this.activity.tracker.trackPageView("/bqrShareCode" + (this.remote ? "Remote" : ""));
                    this.activity.tracker.dispatch();
                } catch (Exception ignored) {}
                if (this.remote) {
                    // Only successful remote shares increment the server export count.
                    new ExportSharer(this.activity).incrementServerExports();
                }
            }
            this.activity.progressDialog.dismiss();
        } catch (AppException ex) {
            this.activity.progressDialog.dismiss();
            // runOnUiThread posts the error dialog to the UI thread.
            this.activity.runOnUiThread(new ShowErrorTask(this, ex));
        }
    }

}
