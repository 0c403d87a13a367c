package de.talritor.beautyqr;

import android.content.DialogInterface;

final class FgBgHelpClickListener implements DialogInterface.OnClickListener {

    final boolean retry;
    final BeautyQRActivity activity;

    /**
     * isZxing is stored as retry. True retries, false continues.
     */
    FgBgHelpClickListener(boolean isZxing, BeautyQRActivity activity) {
      this.retry = isZxing;
      this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      if (retry) {
        activity.onFgImageClick();
      } else {
        activity.onBgImageClick();
      }
    }

  }
