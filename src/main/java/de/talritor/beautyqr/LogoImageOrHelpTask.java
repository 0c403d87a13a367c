package de.talritor.beautyqr;

/**
 * On the first use it shows the add-logo help dialog; every later use opens the image picker.
 */
class ImageOrPermissionTask implements Runnable {
    final BeautyQRActivity activity;

    ImageOrPermissionTask(final BeautyQRActivity beautyqractivity) {
        super();
        this.activity = beautyqractivity;
    }

    @Override
    public void run() {
        if (!this.activity.fileHelper.isLogoHelpShown()) {
            this.activity.fileHelper.setLogoHelpShown();
            DialogHelper.showAddLogoHelpDialog(this.activity);
        } else {
            this.activity.onLogoImageClick();
        }
    }
}
