package de.talritor.beautyqr;

import net.a.a.d;

/**
 * Applies the colour picked in the chooser opened with "bgColKey" to the analyzer's background
 * colour.
 */
class BgColorListener implements d {
    final BeautyQRActivity activity;

    BgColorListener(final BeautyQRActivity beautyqractivity) {
        super();
        this.activity = beautyqractivity;
    }

    @Override
    public void e(final String s, int i) {
        if (s.equals("bgColKey")) {
            // The background texture is cleared before the colour is applied.
            this.activity.bgTexture.reset();
            // 255 is remapped through resolveBgColor before it is applied.
            if (i == 255) {
                i = this.activity.resolveBgColor(255);
            }
            this.activity.qrAnalyzer.setBgColor(i);
        }
    }
}
