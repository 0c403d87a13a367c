package de.talritor.beautyqr;

import android.widget.Toast;

/**
 * Creates the two reusable toasts that ShowToastTask later updates with setText.
 */
class ToastSetupTask implements Runnable {
    final BeautyQRActivity activity;

    ToastSetupTask(final BeautyQRActivity beautyqractivity) {
        super();
        this.activity = beautyqractivity;
    }

    @Override
    public void run() {
        this.activity.toastShort = Toast.makeText(this.activity, "", Toast.LENGTH_SHORT);
        this.activity.toastLong = Toast.makeText(this.activity, "", Toast.LENGTH_SHORT);
        // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 | 1), so both toasts appear at the top
        // centre.
        this.activity.toastShort.setGravity(49, 0, 0);
        this.activity.toastLong.setGravity(49, 0, 0);
    }
}
