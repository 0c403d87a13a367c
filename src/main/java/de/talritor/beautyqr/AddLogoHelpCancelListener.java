/*
 * Cancel handler for the add-logo help dialog. It dismisses the dialog, then continues into the
 * logo image step through onLogoImageClick, just as the OK button does.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;

final class AddLogoHelpCancelListener implements DialogInterface.OnCancelListener {

    final BeautyQRActivity activity;

    AddLogoHelpCancelListener(BeautyQRActivity activity) {
      this.activity = activity;
    }

    public void onCancel(final DialogInterface dialog) {
      dialog.dismiss();
      activity.onLogoImageClick();
    }

  }
