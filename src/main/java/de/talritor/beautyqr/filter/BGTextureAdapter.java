/*
 * Builds the rows of the background texture picker, each showing a texture name and a preview
 * image. The preview is chosen by comparing the row's name with BGTextureListActivity.textureNames
 * slot by slot, so that static array must be filled before rows are drawn, and its slot order
 * decides which drawable goes with which name.
 */
package de.talritor.beautyqr.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.talritor.beautyqr.R;

/**
 * An ArrayAdapter used for selecting background images.
 */
public class BGTextureAdapter extends ArrayAdapter {
    private final Context context;
    /**
     * BGTextureListActivity passes its static textureNames array itself, so both sides of each
     * comparison below come from the same strings.
     */
    private final String[] names;
    
    public BGTextureAdapter(Context context, String[] names) {
        super(context, R.layout.list_bg, names);
        this.context = context;
        this.names = names;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_bg, parent, false);
        TextView textView = (TextView)rowView.findViewById(R.id.label);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);
        textView.setText(names[position]);

        // The first slot whose string equals the row name wins: row 3 checks slots 0 to 3 and
        // shows bg_oldpaper. If two slots held equal strings, the later row would get the earlier
        // image, and a name matching no slot gets no image here.
        if(names[position].equals(BGTextureListActivity.textureNames[0]))
            imageView.setImageResource(R.drawable.bg_wood);
        else if(names[position].equals(BGTextureListActivity.textureNames[1]))
            imageView.setImageResource(R.drawable.bg_metal);
        else if(names[position].equals(BGTextureListActivity.textureNames[2]))
            imageView.setImageResource(R.drawable.bg_textile);
        else if(names[position].equals(BGTextureListActivity.textureNames[3]))
            imageView.setImageResource(R.drawable.bg_oldpaper);
        else if(names[position].equals(BGTextureListActivity.textureNames[4]))
            imageView.setImageResource(R.drawable.bg_paper);
        else if(names[position].equals(BGTextureListActivity.textureNames[5]))
            imageView.setImageResource(R.drawable.bg_paper2);
        else if(names[position].equals(BGTextureListActivity.textureNames[6]))
            imageView.setImageResource(R.drawable.bg_whitebrick);
        else if(names[position].equals(BGTextureListActivity.textureNames[7]))
            imageView.setImageResource(R.drawable.bg_redbrick);
        else if(names[position].equals(BGTextureListActivity.textureNames[8]))
            imageView.setImageResource(R.drawable.bg_fabric);
        else if(names[position].equals(BGTextureListActivity.textureNames[9]))
            imageView.setImageResource(R.drawable.bg_greenmetal);
        else if(names[position].equals(BGTextureListActivity.textureNames[10]))
            imageView.setImageResource(R.drawable.bg_sky);
        else if(names[position].equals(BGTextureListActivity.textureNames[11]))
            imageView.setImageResource(R.drawable.bg_waterdrops);
        else if(names[position].equals(BGTextureListActivity.textureNames[12]))
            imageView.setImageResource(R.drawable.bg_wood2);
        else if(names[position].equals(BGTextureListActivity.textureNames[13]))
            imageView.setImageResource(R.drawable.bg_rustymetal);

        return rowView;
    }
}
