/*
 * Applies a picked colour as the first foreground colour. It ignores any key other than
 * "fgCol1Key", the key ShowFg1ColorChooserTask gives its picker.
 */
package de.talritor.beautyqr;

import net.a.a.OnColorChangedListener;

class Fg1ColorListener implements OnColorChangedListener {
    final BeautyQRActivity activity;

    Fg1ColorListener(final BeautyQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void colorChanged(final String key, int color) {
        if (key.equals("fgCol1Key")) {
            this.activity.beautyQR.setFgColor1(color);
        }
    }
}
