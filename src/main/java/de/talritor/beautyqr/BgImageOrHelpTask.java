package de.talritor.beautyqr;

/**
 * On the first use it shows the foreground/background help dialog instead of the image source
 * dialog; every later use opens the image source dialog for the background.
 */
class BgImageOrHelpTask implements Runnable {
    final BeautyQRActivity activity;

    BgImageOrHelpTask(final BeautyQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.fileHelper.isFgBgHelpShown()) {
            // The hint is marked shown before the dialog appears, so it is shown only once.
            this.activity.fileHelper.setFgBgHelpShown();
            DialogHelper.showFgBgHelpDialog(this.activity, false);
        } else {
            this.activity.onBgImageClick();
        }
    }
}
