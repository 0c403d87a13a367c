/*
 * Opens the colour picker with key "bgColKey" and the background title. The listener passed in
 * receives the choice, and BgColorListener acts only on that key.
 */
package de.talritor.beautyqr;

import net.a.a.ColorPickerDialog;
import net.a.a.OnColorChangedListener;

class ShowBgColorChooserTask implements Runnable {
    final BeautyQRActivity activity;
    final OnColorChangedListener listener;

    ShowBgColorChooserTask(final BeautyQRActivity activity, final OnColorChangedListener colorListener) {
        this.activity = activity;
        this.listener = colorListener;
    }

    @Override
    public void run() {
        new ColorPickerDialog(this.activity, this.listener, "bgColKey", 0, 255, this.activity.getString(R.string.chooser_title_bg)).show();
    }
}
