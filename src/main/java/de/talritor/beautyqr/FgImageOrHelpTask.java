package de.talritor.beautyqr;

/**
 * Same first-use hint gate as the background task, but the help dialog gets true and the image source
 * dialog opens for the foreground afterwards.
 */
class FgImageOrHelpTask implements Runnable {
    final BeautyQRActivity activity;

    FgImageOrHelpTask(final BeautyQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.fileHelper.isFgBgHelpShown()) {
            this.activity.fileHelper.setFgBgHelpShown();
            DialogHelper.showFgBgHelpDialog(this.activity, true);
        } else {
            this.activity.onFgImageClick();
        }
    }
}
