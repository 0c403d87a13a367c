/*
 * Yes button of the return-to-main confirmation. It dismisses the dialog and then calls the
 * activity's requestFinish.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;

final class ReturnToMainClickListener implements DialogInterface.OnClickListener {

    final BeautyQRActivity activity;

    ReturnToMainClickListener(BeautyQRActivity activity) {
      this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      activity.requestFinish();
    }

  }
