/* Stand-in for the Processing for Android core (engine/renderer): the obfuscated name of PImage;
 * every image the stand-in makes is one of these. */
package processing.core;

import android.graphics.Bitmap;

public class l extends PImage {
	l(Bitmap bitmap) {
		super(bitmap);
	}
}
