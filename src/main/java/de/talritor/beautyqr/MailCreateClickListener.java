package de.talritor.beautyqr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import de.talritor.beautyqr.enc.MailEncoding;
import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.enc.QREncodings.Types;

/**
 * Click handler for the mail dialog; an empty address is rejected, and the dialog stays open.
 */
public class MailClickListener2 implements View.OnClickListener {
    private final Dialog dialog;
    private final BeautyQRApp app;

    public MailClickListener2(Dialog dialog, BeautyQRApp app) {
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        EditText upperLeftX_ET = (EditText) ((AlertDialog) dialog).findViewById(R.id.mail_edit_view);
        String mail = upperLeftX_ET.getText().toString();

        // Only emptiness is checked; the address format is passed unchanged to MailEncoding.
        if (mail.length() == 0) {
            upperLeftX_ET.setError(this.app.getString(R.string.mail_missing));
            return;
        }

        dialog.dismiss();

        // generate QR code
        QREncodings params = new MailEncoding(mail);
        this.app.openResultScreen( false, params.getEncodedText(), false, Types.MAIL);
    }
}
