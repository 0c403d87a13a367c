/*
 * Builds a TEL QR code from the phone dialog. A non-empty number is wrapped in TelEncoding, and
 * its encoded text goes to the result screen after the dialog closes.
 */
package de.talritor.beautyqr;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.enc.QREncodings.Types;
import de.talritor.beautyqr.enc.TelEncoding;

public class PhoneClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final BeautyQRApp app;

    public PhoneClickListener(Dialog dialog, BeautyQRApp app) {
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        EditText phoneEdit = (EditText) dialog.findViewById(R.id.phone_edit_view);
        String phone = phoneEdit.getText().toString();

        // An empty number marks the field with the phone_missing error and leaves the dialog open;
        // any non-empty text passes unchanged.
        if (phone.length() == 0) {
            phoneEdit.setError(this.app.getString(R.string.phone_missing));
            return;
        }

        dialog.dismiss();

        // generate QR code
        QREncodings params = new TelEncoding(phone);
        this.app.openResultScreen(false, params.getEncodedText(), false, Types.TEL);
    }
}
