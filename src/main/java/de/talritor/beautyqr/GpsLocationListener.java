/*
 * Keeps the latest GPS position and the provider's enabled state in fields that the location
 * callbacks update. A click on the dialog's GPS button then either copies that position into the
 * latitude and longitude fields or explains by toast why it can't.
 */
package de.talritor.beautyqr;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Fills the geo dialog's fields from the last GPS fix. It registers for updates as soon as it is
 * constructed and removes them when the dialog is dismissed.
 */
public class GpsLocationListener implements LocationListener, View.OnClickListener, DialogInterface.OnDismissListener {
    private final Dialog dialog;
    private final BeautyQRApp app;
    private boolean gpsEnabled;
    /**
     * The value -1 means no fix has been received yet; onClick shows the no-position toast while
     * either coordinate still holds it.
     */
    private double latitude = -1;
    private double longitude = -1;
    private LocationManager locationManager;

    public GpsLocationListener(Dialog dialog, BeautyQRApp app) {
        this.dialog = dialog;
        this.app = app;

        // If any step here throws, gpsEnabled becomes false and the later steps are skipped,
        // including registering the dismiss listener.
        try {
            this.locationManager = (LocationManager) this.app.getSystemService(Context.LOCATION_SERVICE);
            // Zero minimum time and zero minimum distance ask for every update the GPS provider
            // delivers.
            this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            this.dialog.setOnDismissListener(this);
            this.gpsEnabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            this.gpsEnabled = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    @Override
    public void onProviderDisabled(String provider) {
        // The provider argument is not inspected; the flag is re-read from the LocationManager,
        // and onProviderEnabled does the same.
        this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onProviderEnabled(String provider) {
        this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Create and Cancel both dismiss the dialog, so GPS stops with it.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onClick(View view) {
        // Disabled GPS is reported before the fix is checked, so with GPS off the no-position
        // toast never appears.
        if (!this.gpsEnabled)
            Toast.makeText(this.app, this.app.getString(R.string.geoloc_gps_disabled), Toast.LENGTH_SHORT).show();
        else {
            EditText latEdit = (EditText) dialog.findViewById(R.id.geoloc_lat_edit_view);
            EditText lonEdit = (EditText) dialog.findViewById(R.id.geoloc_long_edit_view);

            if (this.latitude == -1 || this.longitude == -1) {
                Toast.makeText(this.app, this.app.getString(R.string.geoloc_gps_no_pos), Toast.LENGTH_SHORT).show();
            } else {
                // Concatenating with an empty string turns the double into its Java text form; for
                // example, 52.5 becomes "52.5".
                latEdit.setText("" + this.latitude);
                lonEdit.setText("" + this.longitude);
            }
        }
    }
}
