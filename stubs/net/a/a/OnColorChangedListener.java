/* Stand-in for the colour picker's listener (net.a.a.OnColorChangedListener): told the picked colour and the key the picker was opened with. */
package net.a.a;

public interface OnColorChangedListener {
	void colorChanged(String key, int color);
}
