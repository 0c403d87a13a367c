package de.talritor.beautyqr;

/**
 * Same first-use hint gate as the camera task, but the help dialog gets true and the gallery opens
 * afterwards.
 */
class GalleryOrPermissionTask implements Runnable {
    final BeautyQRActivity activity;

    GalleryOrPermissionTask(final BeautyQRActivity beautyqractivity) {
        super();
        this.activity = beautyqractivity;
    }

    @Override
    public void run() {
        if (!this.activity.hintSettings.isFgBgHintShown()) {
            this.activity.hintSettings.markFgBgHintShown();
            DialogHelper.showFgBgHelpDialog(this.activity, true);
        } else {
            this.activity.onFgImageClick();
        }
    }
}
