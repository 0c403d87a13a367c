/*
 * When the dialog is cancelled, deletes the file behind the activity's captureUri and clears the
 * URI. ImageSourceListener sets that URI as the camera's output target.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;
import android.util.Log;

import java.io.File;

class CancelDeleteListener implements DialogInterface.OnCancelListener {
    final BeautyQRActivity activity;

    CancelDeleteListener(final BeautyQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        if (this.activity.captureUri != null) {
            try {
                new File(this.activity.captureUri.getPath()).delete();
            } catch (IllegalArgumentException ex) {
                Log.e("BeautyQR", "Cannot delete file " + ex);
            }
            // The URI is cleared even if deletion threw, so a second cancel finds null and does
            // nothing.
            this.activity.captureUri = null;
        }
    }
}
