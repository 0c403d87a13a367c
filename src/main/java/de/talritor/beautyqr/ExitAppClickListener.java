/*
 * Quit button of the unlicensed dialog. It finishes the app directly and does not call dismiss on
 * the dialog first.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;

final class ExitAppClickListener implements DialogInterface.OnClickListener {

    final BeautyQRApp app;

    ExitAppClickListener(BeautyQRApp app) {
      this.app = app;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      app.finish();
    }

  }
