package de.talritor.beautyqr;

import net.a.a.OnColorChangedListener;

/**
 * Applies the colour picked in the chooser opened with "bgColKey" to the analyzer's background
 * colour.
 */
class BgColorListener implements OnColorChangedListener {
    final BeautyQRActivity activity;

    BgColorListener(final BeautyQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void colorChanged(final String key, int color) {
        if (key.equals("bgColKey")) {
            // The brightness slider is reset before the colour is applied.
            this.activity.brightnessSlider.reset();
            // 255 is remapped to the gray colour 255 (opaque white) before it is applied.
            if (color == 255) {
                color = this.activity.color(255);
            }
            this.activity.beautyQR.setBgColor(color);
        }
    }
}
