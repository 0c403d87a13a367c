/*
 * Neutral button of the exit dialog. It dismisses the dialog, writes an info log line tagged BQR,
 * and opens the pro version through Config.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;
import android.util.Log;

final class GoProDialogClickListener implements DialogInterface.OnClickListener {

    final BeautyQRApp app;

    GoProDialogClickListener(BeautyQRApp app) {
      this.app = app;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      Log.i("BQR", "GoPRO");
      Config.openProVersion(app);
    }

  }
