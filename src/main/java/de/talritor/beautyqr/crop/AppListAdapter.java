/*
 * Adapts AppEntry objects for a list view, showing each as a crop_selector row with its icon and
 * title.
 */
package de.talritor.beautyqr.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.talritor.beautyqr.R;

import java.util.ArrayList;

public class AppListAdapter extends ArrayAdapter{
	private LayoutInflater inflater;
	private ArrayList entries;
	
	public AppListAdapter(Context context, ArrayList apps)
	{
		super(context, R.layout.crop_selector, apps);
		// The superclass holds this same list and reports its size, so every pos passed to getView
		// indexes it.
		entries = apps;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Reuses convertView if one is given, else inflates a row, then sets iv_icon and tv_name from
	 * the entry at pos; a null entry returns null.
	 */
	public View getView(int pos, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
		    convertView = inflater.inflate(R.layout.crop_selector, null);
		}
		AppEntry entry = (AppEntry)entries.get(pos);
		if(entry!=null)
		{
		    ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
		    icon.setImageDrawable(entry.icon);
		    TextView name = (TextView) convertView.findViewById(R.id.tv_name);
		    name.setText(entry.title);
		}else
		{
			convertView = null;
		}
		return convertView;
	}

}
