/*
 * Waits half a second on its own thread, then calls the activity's handleButtonClick for the
 * stored button.
 */
package de.talritor.beautyqr;

class DelayedClickThread extends Thread {
    final BeautyQRActivity activity;
    final MenuButton button;

    DelayedClickThread(final BeautyQRActivity activity, final MenuButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        try {
            sleep(500L);
        } catch (InterruptedException ex) {}
        this.activity.handleButtonClick(this.button);
    }
}
