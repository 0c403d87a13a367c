/*
 * Opens the colour picker for the first foreground colour with key "fgCol1Key", the key
 * Fg1ColorListener filters on, and hands the choice to the given listener.
 */
package de.talritor.beautyqr;

import net.a.a.ColorPickerDialog;
import net.a.a.OnColorChangedListener;

class ShowFg1ColorChooserTask implements Runnable {
    final BeautyQRActivity activity;
    final OnColorChangedListener listener;

    ShowFg1ColorChooserTask(final BeautyQRActivity activity, final OnColorChangedListener colorListener) {
        this.activity = activity;
        this.listener = colorListener;
    }

    @Override
    public void run() {
        new ColorPickerDialog(this.activity, this.listener, "fgCol1Key", 0, 0, this.activity.getString(R.string.chooser_title_fg1)).show();
    }
}
