/*
 * Applies a picked colour as the second foreground colour. It ignores any key other than
 * "fgCol2Key", the key ShowFg2ColorChooserTask gives its picker.
 */
package de.talritor.beautyqr;

import net.a.a.OnColorChangedListener;

class Fg2ColorListener implements OnColorChangedListener {
    final BeautyQRActivity activity;

    Fg2ColorListener(final BeautyQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void colorChanged(final String key, int color) {
        if (key.equals("fgCol2Key")) {
            this.activity.beautyQR.setFgColor2(color);
        }
    }
}
