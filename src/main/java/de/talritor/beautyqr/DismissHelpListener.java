package de.talritor.beautyqr;

import android.content.DialogInterface;

/**
 * Close-button handler of the help dialog; it simply dismisses the dialog.
 */
final class DismissHelpListener implements DialogInterface.OnClickListener {

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
    }

  }
