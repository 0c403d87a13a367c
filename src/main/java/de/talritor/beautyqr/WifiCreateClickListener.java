/*
 * Builds a Wi-Fi QR code from the dialog's SSID, encryption spinner and password, then dismisses
 * the dialog and opens the result screen with type WIFI.
 */
package de.talritor.beautyqr;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.enc.QREncodings.Types;
import de.talritor.beautyqr.enc.QREncodings.WiFiLoginAndroid;
import de.talritor.beautyqr.enc.QREncodings.WiFiLoginAndroid.ENCRYPTION;

public class WifiCreateClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final BeautyQRApp app;

    public WifiCreateClickListener(Dialog dialog, BeautyQRApp app) {
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        EditText ssidEdit = (EditText) dialog.findViewById(R.id.wifi_ssid_edit_view);
        String ssid = ssidEdit.getText().toString();

        // An empty SSID stops the click before the spinner is read.
        if (ssid.length() == 0) {
            ssidEdit.setError(this.app.getString(R.string.wifi_ssid_missing));
            return;
        }

        Spinner spinner = (Spinner) dialog.findViewById(R.id.wifi_spinner);
        // valueOf needs the spinner's item text to match an ENCRYPTION constant name exactly, or
        // it throws IllegalArgumentException. This runs before the password check.
        ENCRYPTION enc = ENCRYPTION.valueOf(String.valueOf(spinner.getSelectedItem()));

        EditText passwordEdit = (EditText) dialog.findViewById(R.id.wifi_passwd_edit_view);
        String password = passwordEdit.getText().toString();

        // The password may be empty only when the selected item id is 2. Otherwise an empty
        // password sets an error and keeps the dialog open.
        if (password.length() == 0 && spinner.getSelectedItemId() != 2) {
            passwordEdit.setError(this.app.getString(R.string.wifi_pwd_missing));
            return;
        }

        dialog.dismiss();

        // generate QR code
        QREncodings params = new WiFiLoginAndroid(ssid, password, enc);
        this.app.openResultScreen(false, params.getEncodedText(), false, Types.WIFI);
    }
}
