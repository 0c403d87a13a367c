/*
 * Shows the pro screen from its layout and makes the download text respond to taps on links, so
 * links inside that text can be followed.
 */
package de.talritor.beautyqr.help;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import de.talritor.beautyqr.R;

public class BQRFullActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_layout);
        
        // The cast relies on the layout holding a TextView with this id.
        TextView fulltext = (TextView) findViewById(R.id.flayout_txt_download);
        
        // required to follow links
        fulltext.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
