/*
 * Builds the rows of the frame picker, each showing a frame name and a preview drawable. The
 * preview is chosen by matching the row's name against FramingListActivity.framingNames slot by
 * slot, so that array must be filled before drawing and its order fixes each image.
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
 * An ArrayAdapter used for selecting the frames of the QR codes.
 */
public class FramingAdapter extends ArrayAdapter {
    private final Context context;
    /**
     * FramingListActivity passes its static framingNames array itself.
     */
    private final String[] names;
    
    public FramingAdapter(Context context, String[] names) {
        super(context, R.layout.list_framing, names);
        this.context = context;
        this.names = names;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_framing, parent, false);
        TextView textView = (TextView)rowView.findViewById(R.id.label);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);
        textView.setText(names[position]);

        // The first equal slot wins: row 4 checks slots 0 to 4 and shows framing_picture; an
        // unmatched name gets no image.
        if(names[position].equals(FramingListActivity.framingNames[0]))
            imageView.setImageResource(R.drawable.framing_poststamp_none);
        else if(names[position].equals(FramingListActivity.framingNames[1]))
            imageView.setImageResource(R.drawable.framing_poststamp_classic);
        else if(names[position].equals(FramingListActivity.framingNames[2]))
            imageView.setImageResource(R.drawable.framing_poststamp_modern);
        else if(names[position].equals(FramingListActivity.framingNames[3]))
            imageView.setImageResource(R.drawable.framing_poststamp_triangle);
        else if(names[position].equals(FramingListActivity.framingNames[4]))
            imageView.setImageResource(R.drawable.framing_picture);

        return rowView;
    }
}
