/*
 * Local-export button of the export dialog. It reads the validator checkbox from the dialog's
 * inflated layout, dismisses the dialog, and starts the export asynchronously. It passes false and
 * -1 where the remote listener passes true and the resolution picked in the spinner.
 */
package de.talritor.beautyqr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

final class LocalExportClickListener implements DialogInterface.OnClickListener {

    final BeautyQRActivity activity;

    LocalExportClickListener(BeautyQRActivity activity) {
      this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      final AlertDialog alert = (AlertDialog) dialog;
      // The checkbox is read before dismiss so its state is captured while the dialog is still up.
      final CheckBox chkValidator = (CheckBox) alert
          .findViewById(R.id.chkValidator);
      dialog.dismiss();
      activity.exportCodeAsync(false, -1, chkValidator.isChecked());
    }

  }
