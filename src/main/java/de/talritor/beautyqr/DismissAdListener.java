package de.talritor.beautyqr;

import android.content.DialogInterface;

/**
 * Cancel-button handler of the ad dialog; it just dismisses the dialog.
 */
final class DismissAdListener implements DialogInterface.OnClickListener {

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
    }

  }
