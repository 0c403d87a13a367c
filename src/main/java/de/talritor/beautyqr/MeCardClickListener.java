package de.talritor.beautyqr;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import de.talritor.beautyqr.enc.MeCardEncoding;
import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.enc.QREncodings.Types;

/**
 * Click handler for the MeCard dialog. No field is required, so an all-empty card is still
 * encoded.
 */
public class MeCardClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final BeautyQRApp app;

    public MeCardClickListener(Dialog dialog, BeautyQRApp app) {
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        String firstName = ((EditText) dialog.findViewById(R.id.mecard_firstName_edit_view)).getText().toString();

        String lastName = ((EditText) dialog.findViewById(R.id.mecard_lastName_edit_view)).getText().toString();

        String telNumber = ((EditText) dialog.findViewById(R.id.mecard_telNumber_txt_edit_view)).getText().toString();

        String mail = ((EditText) dialog.findViewById(R.id.mecard_mail_edit_view)).getText().toString();

        String website = ((EditText) dialog.findViewById(R.id.mecard_website_edit_view)).getText().toString();

        String org = ((EditText) dialog.findViewById(R.id.mecard_org_edit_view)).getText().toString();

        String street = ((EditText) dialog.findViewById(R.id.mecard_street_edit_view)).getText().toString();

        String city = ((EditText) dialog.findViewById(R.id.mecard_city_edit_view)).getText().toString();

        String state = ((EditText) dialog.findViewById(R.id.mecard_state_edit_view)).getText().toString();

        String zip = ((EditText) dialog.findViewById(R.id.mecard_zip_edit_view)).getText().toString();

        String country = ((EditText) dialog.findViewById(R.id.mecard_country_edit_view)).getText().toString();

        // Unlike the other dialogs, there is no validation, so the dialog always closes before the
        // code is generated.
        dialog.dismiss();

        // generate QR code
        QREncodings params = new MeCardEncoding(firstName, lastName, telNumber, mail, website, org, street, city, state, zip, country);
        // Every field is passed as typed, including empty strings, in the fixed order the
        // MeCardEncoding constructor expects.
        this.app.openResultScreen(false, params.getEncodedText(), false, Types.MECARD);
    }
}
