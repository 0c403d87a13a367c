/* Stand-in for the colour picker's listener (net.a.a.d): told the picked colour and the key the picker was opened with. */
package net.a.a;

public interface d {
	void e(String key, int color);
}
