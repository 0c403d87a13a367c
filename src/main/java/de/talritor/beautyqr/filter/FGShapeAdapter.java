/*
 * Builds the rows of the shape picker, each showing a shape name and a preview drawable. The
 * preview comes from comparing the row's name with FGShapeListActivity.shapeNames slot by slot, so
 * that static array must be filled first and its slot order fixes which image each name gets.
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
 * An ArrayAdapter used for selecting the shape of the QR codes.
 */
public class FGShapeAdapter extends ArrayAdapter {
    private final Context context;
    /**
     * FGShapeListActivity passes its static shapeNames array itself, so the comparisons below test
     * strings from the same array.
     */
    private final String[] names;
    
    public FGShapeAdapter(Context context, String[] names) {
        super(context, R.layout.list_shape, names);
        this.context = context;
        this.names = names;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_shape, parent, false);
        TextView textView = (TextView)rowView.findViewById(R.id.label);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);
        textView.setText(names[position]);

        // The first equal slot wins: row 9 checks slots 0 to 9 and gets shape_hcircle. A name
        // matching no slot gets no image here.
        if(names[position].equals(FGShapeListActivity.shapeNames[0]))
            imageView.setImageResource(R.drawable.shape_rect);
        else if(names[position].equals(FGShapeListActivity.shapeNames[1]))
            imageView.setImageResource(R.drawable.shape_dot);
        else if(names[position].equals(FGShapeListActivity.shapeNames[2]))
            imageView.setImageResource(R.drawable.shape_home);
        else if(names[position].equals(FGShapeListActivity.shapeNames[3]))
            imageView.setImageResource(R.drawable.shape_rounded);
        else if(names[position].equals(FGShapeListActivity.shapeNames[4]))
            imageView.setImageResource(R.drawable.shape_linedrawing);
        else if(names[position].equals(FGShapeListActivity.shapeNames[5]))
            imageView.setImageResource(R.drawable.shape_wetcolors);
        else if(names[position].equals(FGShapeListActivity.shapeNames[6]))
            imageView.setImageResource(R.drawable.shape_round_anchors);
        else if(names[position].equals(FGShapeListActivity.shapeNames[7]))
            imageView.setImageResource(R.drawable.shape_semi_round_anchors);
        else if(names[position].equals(FGShapeListActivity.shapeNames[8]))
            imageView.setImageResource(R.drawable.shape_arrows);
        else if(names[position].equals(FGShapeListActivity.shapeNames[9]))
            imageView.setImageResource(R.drawable.shape_hcircle);

        return rowView;
    }
}
