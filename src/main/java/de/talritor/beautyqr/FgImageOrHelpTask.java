package de.talritor.beautyqr;

/**
 * Same first-use hint gate as the camera task, but the help dialog gets true and the image source
 * dialog opens for the foreground afterwards.
 */
class GalleryOrPermissionTask implements Runnable {
    final BeautyQRActivity activity;

    GalleryOrPermissionTask(final BeautyQRActivity beautyqractivity) {
        super();
        this.activity = beautyqractivity;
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
