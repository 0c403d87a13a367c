/* Stand-in for the ad service's banner view (com.google.ads.AdView): nothing is fetched, the banner shows as a plain grey box with the word "Ad". */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	/**
	 * Loads an ad for the request: the stand-in shows its plain box and fetches nothing.
	 */
	public void loadAd(AdRequest request) {
		setVisibility(VISIBLE);
	}
}
