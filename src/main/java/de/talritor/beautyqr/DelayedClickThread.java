package de.talritor.beautyqr;

/**
 * Waits 500 ms before handling the menu button.
 */
class DelayedExportThread extends Thread {
    final BeautyQRActivity activity;
    final MenuButton job;

    DelayedExportThread(final BeautyQRActivity beautyqractivity, final MenuButton button) {
        super();
        this.activity = beautyqractivity;
        this.job = button;
    }

    @Override
    public void run() {
        try {
            this.sleep(500L);
        } catch (InterruptedException ex) {}
        this.activity.handleButtonClick(this.job);
    }
}
