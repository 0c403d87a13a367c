/*
 * Lets the user pick a frame and returns its name. onCreate fills the shared framingNames array
 * with localized strings and gives it to FramingAdapter; a click stores the choice in the
 * launching intent and finishes with RESULT_OK.
 */
package de.talritor.beautyqr.filter;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import de.talritor.beautyqr.R;

/**
 * An activity for allowing the user to select a frame.
 */
public class FramingListActivity extends ListActivity {
    public static final String EXTRA_SELECTED_FRAMING = "SELECTED_FRAMING";
    /**
     * FramingAdapter picks previews by these slot indexes; slots are null until onCreate fills
     * them.
     */
    public static String[] framingNames = new String[5];
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        framingNames[0] = getString(R.string.framing_no);
        framingNames[1] = getString(R.string.framing_classic);
        framingNames[2] = getString(R.string.framing_modern);
        framingNames[3] = getString(R.string.framing_special);
        framingNames[4] = getString(R.string.framing_picture);

        setListAdapter(new FramingAdapter(this, framingNames));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        String item = (String) getListAdapter().getItem(position);
        Toast.makeText(this, item, Toast.LENGTH_SHORT).show();
        // The extra is the localized display name, not a position.
        getIntent().putExtra(EXTRA_SELECTED_FRAMING, item);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
