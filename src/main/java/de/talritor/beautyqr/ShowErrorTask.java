/*
 * Shows an error dialog with the AppException's message on the activity of the ShareTask that
 * caught it; ShareTask posts this task through runOnUiThread.
 */
package de.talritor.beautyqr;

import de.talritor.beautyqr.util.AppException;

class ShowErrorTask implements Runnable {
    final ShareTask parent;
    final AppException error;

    ShowErrorTask(final ShareTask share, final AppException ex) {
        this.parent = share;
        this.error = ex;
    }

    @Override
    public void run() {
        DialogHelper.showErrorDialog(this.parent.activity, this.error.getMessage());
    }
}
