/*
 * Creates the two top-centred Toast objects that ShowToastTask later reuses; it must run before
 * any message is shown.
 */
package de.talritor.beautyqr;

import android.view.Gravity;
import android.widget.Toast;

class ToastSetupTask implements Runnable {
    final BeautyQRActivity activity;

    ToastSetupTask(final BeautyQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.toastShort = Toast.makeText(this.activity, "", Toast.LENGTH_SHORT);
        // This toast is also created with LENGTH_SHORT, but ShowToastTask sets each toast's
        // duration per message, so the value here is overwritten.
        this.activity.toastLong = Toast.makeText(this.activity, "", Toast.LENGTH_SHORT);
        // Both toasts appear at the top centre.
        this.activity.toastShort.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.activity.toastLong.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
