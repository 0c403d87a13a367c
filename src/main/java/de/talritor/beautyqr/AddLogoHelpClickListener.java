/*
 * OK-button handler for the add-logo help dialog. It dismisses the dialog and then calls the
 * activity's onLogoImageClick, so reading the help leads straight into choosing a logo.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;

final class AddLogoHelpClickListener implements DialogInterface.OnClickListener {

    final BeautyQRActivity activity;

    AddLogoHelpClickListener(BeautyQRActivity activity) {
      this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      activity.onLogoImageClick();
    }

  }
