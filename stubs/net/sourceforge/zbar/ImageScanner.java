/* Stand-in for ZBar's scanner (net.sourceforge.zbar.ImageScanner): hands the grey image on to ZXing's QR code reader. */
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.GrayscaleLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageScanner {

	private final QRCodeReader reader = new QRCodeReader();
	private SymbolSet results = new SymbolSet(new ArrayList<Symbol>());

	public ImageScanner() {
	}

	/** Takes the setting; the scanner looks for QR codes only, so nothing changes. */
	public void setConfig(int symbology, int config, int value) {
	}

	/** Scans a grey ("Y800") image and returns the number of symbols found. */
	public int scanImage(Image image) {
		List<Symbol> symbols = new ArrayList<Symbol>();
		try {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
					new GrayscaleLuminanceSource(image.width, image.height, image.grey)));
			String text = reader.decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
			symbols.add(new Symbol(text, 1));
		} catch (ReaderException e) {
			// no code found
		}
		results = new SymbolSet(symbols);
		return symbols.size();
	}

	public SymbolSet getResults() {
		return results;
	}
}
