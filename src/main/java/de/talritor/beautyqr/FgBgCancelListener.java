/*
 * Handles the fg/bg help dialog being cancelled, for example with Back. It dismisses the dialog,
 * then opens the foreground image step when the flag set at construction is true and the
 * background step otherwise. This mirrors the OK button, so cancelling never skips the image
 * choice.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;

/**
 * Cancel counterpart of FgBgHelpClickListener.
 */
final class FgBgCancelListener implements DialogInterface.OnCancelListener {

    final boolean foreground;
    final BeautyQRActivity activity;

    FgBgCancelListener(boolean foreground, BeautyQRActivity activity) {
      this.foreground = foreground;
      this.activity = activity;
    }

    public void onCancel(final DialogInterface dialog) {
      dialog.dismiss();
      if (foreground) {
        activity.onFgImageClick();
      } else {
        activity.onBgImageClick();
      }
    }

  }
