/*
 * Lets the user pick a foreground shape and returns its name. onCreate fills the shared shapeNames
 * array with localized strings, then gives it to FGShapeAdapter; a click stores the chosen string
 * in the launching intent and finishes with RESULT_OK.
 */
package de.talritor.beautyqr.filter;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import de.talritor.beautyqr.R;

/**
 * An activity for allowing the user to select a foreground shape.
 */
public class FGShapeListActivity extends ListActivity {
    public static final String EXTRA_SELECTED_SHAPE = "SELECTED_SHAPE";
    /**
     * Indexed by FGShapeAdapter to pick each preview drawable, so slot order must match its chain;
     * slots are null before onCreate.
     */
    public static String[] shapeNames = new String[10];
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        shapeNames[0] = getString(R.string.square_edges);
        shapeNames[1] = getString(R.string.dot_edges);
        shapeNames[2] = getString(R.string.home_edges);
        shapeNames[3] = getString(R.string.round_edges);
        shapeNames[4] = getString(R.string.line_drawing_edges);
        shapeNames[5] = getString(R.string.wet_colors_edges);
        shapeNames[6] = getString(R.string.round_anchors);
        shapeNames[7] = getString(R.string.semi_round_anchors);
        shapeNames[8] = getString(R.string.arrow_edges);
        shapeNames[9] = getString(R.string.hcircle_edges);

        // Comes after the filling because the adapter reads these slots when drawing rows.
        setListAdapter(new FGShapeAdapter(this, shapeNames));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        String item = (String) getListAdapter().getItem(position);
        Toast.makeText(this, item, Toast.LENGTH_SHORT).show();
        // The extra carries the localized name, not the position.
        getIntent().putExtra(EXTRA_SELECTED_SHAPE, item);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
