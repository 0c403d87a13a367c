/* Stand-in for the Processing for Android core (engine/renderer): constants of the members the app
 * calls, reached through PApplet. */
package processing.core;

public interface PConstants {
	float PI = (float) Math.PI;
	float HALF_PI = PI / 2f;
	int RGB = 1;
	int RADIUS = 2, CENTER = 3;
	int BLUR = 11, GRAY = 12, ERODE = 17, DILATE = 18;
	int DARKEST = 16;
	char CODED = '\uffff';
}
