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
            // The brightness slider is reset before the colour is applied.
            this.activity.brightnessSlider.reset();
            // 255 is remapped to the gray colour 255 (opaque white) before it is applied.
            if (i == 255) {
                i = this.activity.color(255);
            }
            this.activity.beautyQR.setBgColor(i);
        }
    }
}
