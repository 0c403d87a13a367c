/*
 * Validates the geo dialog's latitude and longitude fields. When both hold text, it dismisses the
 * dialog and opens the result screen with the GeoEncoding text and type GEO.
 */
package de.talritor.beautyqr;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.enc.QREncodings.Types;
import de.talritor.beautyqr.enc.GeoEncoding;

public class GeoClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final BeautyQRApp app;

    public GeoClickListener(Dialog dialog, BeautyQRApp app) {
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        EditText latEdit = (EditText) dialog.findViewById(R.id.geoloc_lat_edit_view);
        String lat = latEdit.getText().toString();

        EditText lonEdit = (EditText) dialog.findViewById(R.id.geoloc_long_edit_view);
        String lon = lonEdit.getText().toString();

        // Latitude is checked first, so with both fields empty only latitude shows an error.
        // Returning keeps the dialog open for correction, and any non-empty text passes on to the
        // encoding.
        if (lat.length() == 0) {
            latEdit.setError(this.app.getString(R.string.geoloc_lat_err));
            return;
        } else if (lon.length() == 0) {
            lonEdit.setError(this.app.getString(R.string.geoloc_long_err));
            return;
        }

        dialog.dismiss();

        // generate QR code
        QREncodings params = new GeoEncoding(lat, lon);
        // The first argument is true here, while the mail, phone, SMS and Wi-Fi listeners pass
        // false.
        this.app.openResultScreen( true, params.getEncodedText(), false, Types.GEO);
    }
}
