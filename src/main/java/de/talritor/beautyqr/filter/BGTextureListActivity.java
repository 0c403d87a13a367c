/*
 * Lets the user pick a background texture and returns its name to the caller. onCreate fills the
 * shared textureNames array with localized strings and hands it to BGTextureAdapter; a click
 * stores the chosen string in the launching intent and finishes with RESULT_OK.
 */
package de.talritor.beautyqr.filter;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import de.talritor.beautyqr.R;

/**
 * An activity for selecting the background texture to use for background image filtering.
 */
public class BGTextureListActivity extends ListActivity {
    public static final String EXTRA_SELECTED_BG_TEXTURE = "SELECTED_BG_TEXTURE";
    /**
     * Read by BGTextureAdapter, which maps each slot to a drawable by index; all slots stay null
     * until onCreate runs, and slot order must match the adapter's chain.
     */
    public static final String[] textureNames = new String[14];
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textureNames[0] = getString(R.string.bg_texture_wood);
        textureNames[1] = getString(R.string.bg_texture_bmetal);
        textureNames[2] = getString(R.string.bg_texture_textile);
        textureNames[3] = getString(R.string.bg_texture_oldpaper);
        textureNames[4] = getString(R.string.bg_texture_paper);
        textureNames[5] = getString(R.string.bg_texture_paper2);
        textureNames[6] = getString(R.string.bg_texture_wbrick);
        textureNames[7] = getString(R.string.bg_texture_rbrick);
        textureNames[8] = getString(R.string.bg_texture_fabric);
        textureNames[9] = getString(R.string.bg_texture_gmetal);
        textureNames[10] = getString(R.string.bg_texture_sky);
        textureNames[11] = getString(R.string.bg_texture_waterdrops);
        textureNames[12] = getString(R.string.bg_texture_wood2);
        textureNames[13] = getString(R.string.bg_texture_rmetal);
        
        // Must follow the filling above, since the adapter reads these slots while drawing rows.
        setListAdapter(new BGTextureAdapter(this, textureNames));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        String item = (String) getListAdapter().getItem(position);
        Toast.makeText(this, item, Toast.LENGTH_SHORT).show();
        // The extra is the localized display name, not a list position.
        getIntent().putExtra(EXTRA_SELECTED_BG_TEXTURE, item);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
