/*
 * On first use, records that the hint was seen and shows the add-logo help dialog instead of
 * acting; every later run opens the logo image source through onLogoImageClick.
 */
package de.talritor.beautyqr;

class LogoImageOrHelpTask implements Runnable {
    final BeautyQRActivity activity;

    LogoImageOrHelpTask(final BeautyQRActivity activity) {
        this.activity = activity;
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
