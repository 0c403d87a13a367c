/* Stand-in for the Processing for Android core (engine/renderer): a 2D point, members the app calls
 * only. */
package processing.core;

public class PVector {
	public float x, y;

	public PVector(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
