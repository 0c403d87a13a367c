package de.talritor.beautyqr;

/**
 * Reuses one of the two prepared toasts, so a new message replaces the one still showing.
 */
class ShowToastTask implements Runnable {
    final BeautyQRActivity activity;
    final boolean primary;
    final String message;
    final boolean shortDuration;

    ShowToastTask(final BeautyQRActivity beautyqractivity, final boolean primary1, final String text, final boolean shortDuration1) {
        super();
        this.activity = beautyqractivity;
        this.primary = primary1;
        this.message = text;
        this.shortDuration = shortDuration1;
    }

    @Override
    public void run() {
        if (this.primary) {
            this.activity.toastShort.setText(this.message);
            // 0 and 1 are Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
            this.activity.toastShort.setDuration(this.shortDuration ? 0 : 1);
            this.activity.toastShort.show();
        } else {
            this.activity.toastLong.setText(this.message);
            this.activity.toastLong.setDuration(this.shortDuration ? 0 : 1);
            this.activity.toastLong.show();
        }
    }
}
