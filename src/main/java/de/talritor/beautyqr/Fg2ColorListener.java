package de.talritor.beautyqr;

import net.a.a.d;

/**
 * Sets foreground colour 2 only when the chooser key is "fgCol2Key".
 */
class Fg2ColorListener implements d {
    final BeautyQRActivity activity;

    Fg2ColorListener(final BeautyQRActivity beautyqractivity) {
        super();
        this.activity = beautyqractivity;
    }

    @Override
    public void e(final String s, int i) {
        if (s.equals("fgCol2Key")) {
            this.activity.beautyQR.setFgColor2(i);
        }
    }
}
