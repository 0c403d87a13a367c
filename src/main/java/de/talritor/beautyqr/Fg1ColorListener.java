package de.talritor.beautyqr;

import net.a.a.d;

/**
 * Sets foreground colour 1 only when the chooser key is "fgCol1Key".
 */
class Fg1ColorListener implements d {
    final BeautyQRActivity activity;

    Fg1ColorListener(final BeautyQRActivity beautyqractivity) {
        super();
        this.activity = beautyqractivity;
    }

    @Override
    public void e(final String s, int i) {
        if (s.equals("fgCol1Key")) {
            this.activity.beautyQR.setFgColor1(i);
        }
    }
}
