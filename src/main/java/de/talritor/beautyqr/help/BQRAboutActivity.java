/*
 * Shows the about screen by inflating its layout when the activity is created, and keeps no state
 * of its own.
 */
package de.talritor.beautyqr.help;

import android.app.Activity;
import android.os.Bundle;

import de.talritor.beautyqr.R;

public class BQRAboutActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
    }
}
