/*
 * Handles the image source dialog for one texture type. Item 0 launches a camera capture into a
 * new file, and every other item opens a system chooser to pick an existing image. Each path uses
 * a request code taken from the texture type. The camera path leaves its target in captureUri for
 * CancelDeleteListener to delete on cancel.
 */
package de.talritor.beautyqr;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

class ImageSourceListener implements DialogInterface.OnClickListener {
    final BeautyQRActivity activity;
    final BeautyQRActivity.TEXTURE_TYPE textureType;

    ImageSourceListener(final BeautyQRActivity activity, final BeautyQRActivity.TEXTURE_TYPE type) {
        this.activity = activity;
        this.textureType = type;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        if (which == 0) {
            final Intent launchIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The file name includes the current time in milliseconds, so each capture gets its
            // own tmp_avatar_*.jpg file on external storage.
            this.activity.captureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
            // The "output" extra is the standard key that tells the camera app where to write the
            // full-size image.
            launchIntent.putExtra("output", this.activity.captureUri);
            try {
                launchIntent.putExtra("return-data", true);
                this.activity.startActivityForResult(launchIntent, this.activity.getCameraRequestCode(this.textureType));
            } catch (ActivityNotFoundException ex) {
                Logger.getLogger(BeautyQRActivity.class.getName()).log(Level.WARNING, "Error " + ex.getMessage());
            }
        } else {
            final Intent pickIntent = new Intent();
            pickIntent.setType("image/*");
            pickIntent.setAction("android.intent.action.GET_CONTENT");
            this.activity.startActivityForResult(Intent.createChooser(pickIntent, this.activity.getString(R.string.chooser_select_action)), this.activity.getPickRequestCode(this.textureType));
        }
    }
}
