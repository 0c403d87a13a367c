/*
 * Re-checks the QR code's status through beautyQR.refreshStatus and, when it reports INVALID,
 * shows one of two invalid-code toasts chosen by whether a logo is loaded. Any exception sets the
 * status to UNKNOWN.
 */
package de.talritor.beautyqr;

import de.talritor.beautyqr.QRAnalyzer.STATUS;

class AnalyzeTask implements Runnable {
    final BeautyQRActivity activity;

    AnalyzeTask(final BeautyQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.beautyQR.refreshStatus();
            if (this.activity.beautyQR.qrStatus == STATUS.INVALID) {
                if (this.activity.beautyQR.logoLoaded) {
                    this.activity.showToast(this.activity.getString(R.string.toast_invalidmsg1), false);
                } else {
                    this.activity.showToast(this.activity.getString(R.string.toast_invalidmsg2), false);
                }
            } else if (this.activity.beautyQR.qrStatus != STATUS.VALID) {}
        } catch (Exception ex) {
            this.activity.beautyQR.qrStatus = STATUS.UNKNOWN;
        }
        // These two resets run after the try/catch. stableTime is reset and decodeRunning cleared
        // whether the check passed, found the code invalid, or threw.
        this.activity.stableTime = 0L;
        this.activity.decodeRunning = false;
    }
}
