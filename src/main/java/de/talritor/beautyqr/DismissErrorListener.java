package de.talritor.beautyqr;

import android.content.DialogInterface;

/**
 * Close-button handler of the error dialog; dismissing is its only action.
 */
final class DismissErrorListener implements DialogInterface.OnClickListener {

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
    }

  }
