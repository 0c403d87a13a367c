/* Stand-in for the Processing for Android core (engine/renderer): the font handle,
 * an android.graphics.Typeface at a size. */
package processing.core;

import android.graphics.Typeface;

public class PFont {
	final Typeface typeface;
	final float size;

	PFont(Typeface typeface, float size) {
		this.typeface = typeface;
		this.size = size;
	}
}
