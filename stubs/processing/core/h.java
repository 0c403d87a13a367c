/* Stand-in for the Processing for Android core (engine/renderer): the font handle (obfuscated
 * PFont), an android.graphics.Typeface at a size. */
package processing.core;

import android.graphics.Typeface;

public class h {
	final Typeface typeface;
	final float size;

	h(Typeface typeface, float size) {
		this.typeface = typeface;
		this.size = size;
	}
}
