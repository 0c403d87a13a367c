package de.talritor.beautyqr;

import android.content.DialogInterface;

/**
 * Close-button handler of the what's-new dialog; it only dismisses the dialog.
 */
final class DismissWhatsNewListener implements DialogInterface.OnClickListener {

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
    }

  }
