package de.talritor.beautyqr;

import android.content.DialogInterface;

/**
 * Cancel counterpart of FgBgHelpClickListener. retry holds the isZxing flag.
 */
final class FgBgCancelListener implements DialogInterface.OnCancelListener {

    final boolean retry;
    final BeautyQRActivity activity;

    FgBgCancelListener(boolean isZxing, BeautyQRActivity activity) {
      this.retry = isZxing;
      this.activity = activity;
    }

    public void onCancel(final DialogInterface dialog) {
      dialog.dismiss();
      if (retry) {
        activity.onFgImageClick();
      } else {
        activity.onBgImageClick();
      }
    }

  }
