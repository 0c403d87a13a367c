package de.talritor.beautyqr;

import android.content.DialogInterface;

/**
 * Close-button handler of the about dialog; it only dismisses that dialog.
 */
final class DismissAboutListener implements DialogInterface.OnClickListener {

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
    }

  }
