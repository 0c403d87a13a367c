package de.talritor.beautyqr;

import android.content.DialogInterface;

/**
 * OK-button handler of the validation result dialog; it only dismisses it.
 */
final class DismissValidationListener implements DialogInterface.OnClickListener {

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
    }

  }
