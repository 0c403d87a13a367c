/*
 * Shows a message by reusing one of the activity's two Toast objects, which ToastSetupTask must
 * create first. useShortToast only picks the object; shortDuration separately sets LENGTH_SHORT or
 * LENGTH_LONG.
 */
package de.talritor.beautyqr;

import android.widget.Toast;

class ShowToastTask implements Runnable {
    final BeautyQRActivity activity;
    final boolean useShortToast;
    final String message;
    final boolean shortDuration;

    ShowToastTask(final BeautyQRActivity activity, final boolean useShortToast, final String message, final boolean shortDuration) {
        this.activity = activity;
        this.useShortToast = useShortToast;
        this.message = message;
        this.shortDuration = shortDuration;
    }

    @Override
    public void run() {
        if (this.useShortToast) {
            this.activity.toastShort.setText(this.message);
            // So toastShort can still be shown for LENGTH_LONG when shortDuration is false.
            this.activity.toastShort.setDuration(this.shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            this.activity.toastShort.show();
        } else {
            this.activity.toastLong.setText(this.message);
            this.activity.toastLong.setDuration(this.shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            this.activity.toastLong.show();
        }
    }
}
