package de.talritor.beautyqr;

import net.a.a.a;
import net.a.a.d;

/**
 * Opens the background colour chooser under "bgColKey", which BgColorListener matches.
 */
class ShowBgColorChooserTask implements Runnable {
    final BeautyQRActivity activity;
    final d listener;

    ShowBgColorChooserTask(final BeautyQRActivity beautyqractivity, final d colorListener) {
        super();
        this.activity = beautyqractivity;
        this.listener = colorListener;
    }

    @Override
    public void run() {
        // The key string must equal the one BgColorListener checks, or the choice is ignored.
        new a(this.activity, this.listener, "bgColKey", 0, 255, this.activity.getString(R.string.chooser_title_bg)).show();
    }
}
