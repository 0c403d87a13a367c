/*
 * Reads the mail dialog's address. When it is non-empty, it dismisses the dialog and opens the
 * result screen with the MailEncoding text and type MAIL.
 */
package de.talritor.beautyqr;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import de.talritor.beautyqr.enc.MailEncoding;
import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.enc.QREncodings.Types;

public class MailCreateClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final BeautyQRApp app;

    public MailCreateClickListener(Dialog dialog, BeautyQRApp app) {
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        EditText mailEdit = (EditText) dialog.findViewById(R.id.mail_edit_view);
        String mail = mailEdit.getText().toString();

        // An empty address sets an error on the field and returns before dismissing, so the dialog
        // stays open. No other format check is made here.
        if (mail.length() == 0) {
            mailEdit.setError(this.app.getString(R.string.mail_missing));
            return;
        }

        dialog.dismiss();

        // generate QR code
        QREncodings params = new MailEncoding(mail);
        this.app.openResultScreen( false, params.getEncodedText(), false, Types.MAIL);
    }
}
