/*
 * Holds one launchable app's title, icon and launch intent as public fields.
 */
package de.talritor.beautyqr.crop;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class AppEntry {

	public CharSequence title;
	
	public Drawable icon;
	
	public Intent launchIntent;
}
