/*
 * Starts the crop app the user picks from a chooser dialog. The clicked index selects an AppEntry,
 * and its launch intent runs for a result tagged with the texture type's crop request code.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;

import de.talritor.beautyqr.crop.AppEntry;

import java.util.ArrayList;

class ChooserItemListener implements DialogInterface.OnClickListener {
    final BeautyQRActivity activity;
    /**
     * The list must hold the apps in the same order the dialog shows them, because the click index
     * is used directly as the list index.
     */
    final ArrayList<AppEntry> items;
    final BeautyQRActivity.TEXTURE_TYPE textureType;

    ChooserItemListener(final BeautyQRActivity activity, final ArrayList<AppEntry> list, final BeautyQRActivity.TEXTURE_TYPE type) {
        this.activity = activity;
        this.items = list;
        this.textureType = type;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Crop results come back under the crop code, as with a single crop app in startCrop.
        this.activity.startActivityForResult(this.items.get(which).launchIntent, this.activity.getCropRequestCode(this.textureType));
    }
}
