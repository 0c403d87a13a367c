/*
 * OK-button handler of the fg/bg help dialog. showFgBgHelpDialog fixes the foreground flag when it
 * builds the listener. On click the listener dismisses the dialog and then calls onFgImageClick or
 * onBgImageClick on the activity, so the help always leads into the matching image picker.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;

final class FgBgHelpClickListener implements DialogInterface.OnClickListener {

    final boolean foreground;
    final BeautyQRActivity activity;

    /**
     * True continues with the foreground image, false with the background image.
     */
    FgBgHelpClickListener(boolean foreground, BeautyQRActivity activity) {
      this.foreground = foreground;
      this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      // This branch must stay in step with FgBgCancelListener so that OK and cancel lead to the
      // same step.
      if (foreground) {
        activity.onFgImageClick();
      } else {
        activity.onBgImageClick();
      }
    }

  }
