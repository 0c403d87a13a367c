package de.talritor.beautyqr;

/**
 * On the first use it shows the foreground/background help dialog instead of the camera; every
 * later use opens the camera.
 */
class CameraOrPermissionTask implements Runnable {
    final BeautyQRActivity activity;

    CameraOrPermissionTask(final BeautyQRActivity beautyqractivity) {
        super();
        this.activity = beautyqractivity;
    }

    @Override
    public void run() {
        if (!this.activity.hintSettings.isFgBgHintShown()) {
            // The hint is marked shown before the dialog appears, so it is shown only once.
            this.activity.hintSettings.markFgBgHintShown();
            DialogHelper.showFgBgHelpDialog(this.activity, false);
        } else {
            this.activity.onBgImageClick();
        }
    }
}
