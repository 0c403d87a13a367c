/*
 * Builds an SMS QR code from the dialog's number and message. Both must be non-empty before the
 * dialog is dismissed and the SmsEncoding text goes to the result screen with type SMS.
 */
package de.talritor.beautyqr;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.enc.QREncodings.Types;
import de.talritor.beautyqr.enc.SmsEncoding;

public class SmsCreateClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final BeautyQRApp app;

    public SmsCreateClickListener(Dialog dialog, BeautyQRApp app) {
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        EditText numberEdit = (EditText) dialog.findViewById(R.id.sms_nr_edit_view);
        String phone = numberEdit.getText().toString();

        // The number is checked before the message is read, so with both empty only the number
        // shows an error. Each failed check returns and leaves the dialog open.
        if (phone.length() == 0) {
            numberEdit.setError(this.app.getString(R.string.phone_missing));
            return;
        }

        EditText messageEdit = (EditText) dialog.findViewById(R.id.sms_msg_edit_view);
        String msg = messageEdit.getText().toString();

        // With a number filled in but an empty message, only the message field is marked.
        if (msg.length() == 0) {
            messageEdit.setError(this.app.getString(R.string.sms_msg_missing));
            return;
        }

        dialog.dismiss();

        // generate QR code
        QREncodings params = new SmsEncoding(phone, msg);
        this.app.openResultScreen( false, params.getEncodedText(), false, Types.SMS);
    }
}
