/*
 * Remote-export button of the export dialog. It reads the resolution picked in the dialog's
 * spinner and the validator checkbox, dismisses the dialog, and starts an asynchronous remote
 * export. Both views are found through the dialog passed to onClick, so they must be part of the
 * layout that showExportDialog inflates.
 */
package de.talritor.beautyqr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.Spinner;

final class RemoteExportClickListener implements DialogInterface.OnClickListener {

    final BeautyQRActivity activity;

    RemoteExportClickListener(BeautyQRActivity activity) {
      this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      final AlertDialog alert = (AlertDialog) dialog;
      final Spinner spinner = (Spinner) alert
          .findViewById(R.id.remote_param_res_spinner);
      // the spinner entries look like "<width>x<height>", only the first number is used
      final int res = Integer.parseInt(String.valueOf(
          spinner.getSelectedItem()).split("x")[0].trim());
      final CheckBox chkValidator = (CheckBox) alert
          .findViewById(R.id.chkValidator);
      dialog.dismiss();
      // For a selection of "512 x 512", the split gives "512 ", which trims to 512 and is passed
      // as the resolution. A selection whose first part is not an integer makes parseInt throw
      // NumberFormatException before the dialog is dismissed.
      activity.exportCodeAsync(true,
          res, chkValidator.isChecked());
    }

  }
