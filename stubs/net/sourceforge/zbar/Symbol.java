/* Stand-in for ZBar's decoded symbol (net.sourceforge.zbar.Symbol): the text and quality of a code found by ImageScanner. */
package net.sourceforge.zbar;

public class Symbol {

	public static final int QRCODE = 64;

	private final String data;
	private final int quality;

	Symbol(String data, int quality) {
		this.data = data;
		this.quality = quality;
	}

	public String getData() {
		return data;
	}

	public int getQuality() {
		return quality;
	}
}
