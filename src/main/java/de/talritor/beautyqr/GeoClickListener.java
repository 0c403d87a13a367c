package de.talritor.beautyqr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.enc.QREncodings.Types;
import de.talritor.beautyqr.enc.GeoEncoding;

/**
 * Click handler for the geo dialog; it validates both coordinate fields and then renders a geo QR
 * code.
 */
public class GeoClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final BeautyQRApp app;

    public GeoClickListener(Dialog dialog, BeautyQRApp app) {
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        EditText upperLeftX_ET = (EditText) ((AlertDialog) dialog).findViewById(R.id.geoloc_lat_edit_view);
        String lat = upperLeftX_ET.getText().toString();

        EditText upperLeftY_ET = (EditText) ((AlertDialog) dialog).findViewById(R.id.geoloc_long_edit_view);
        String lon = upperLeftY_ET.getText().toString();

        // Only latitude's error is shown when both fields are empty, because of the early return;
        // longitude is checked on the next click.
        if (lat.length() == 0) {
            upperLeftX_ET.setError(this.app.getString(R.string.geoloc_lat_err));
            return;
        } else if (lon.length() == 0) {
            upperLeftY_ET.setError(this.app.getString(R.string.geoloc_long_err));
            return;
        }

        // The dialog is dismissed only after validation, so on an error it stays open with the
        // error marker visible.
        dialog.dismiss();

        // generate QR code
        QREncodings params = new GeoEncoding(lat, lon);
        this.app.openResultScreen( true, params.getEncodedText(), false, Types.GEO);
    }
}
