/* Stand-in for the vCard library's parser (a_vcard.android.syncml.pim.vcard.g): a small vCard 2.1/3.0 line parser. */
package a_vcard.android.syncml.pim.vcard;

import a_vcard.android.syncml.pim.a;
import a_vcard.android.syncml.pim.c;
import a_vcard.android.syncml.pim.d;

public class g {

	/**
	 * Parses every BEGIN:VCARD..END:VCARD block of data into builder.t; returns false when there
	 * is no such block.
	 */
	public boolean a(String data, String charset, c builder) {
		int cards = 0;
		d card = null;
		// folded lines (starting with space or tab) continue the line before them
		String[] lines = data.replaceAll("\r\n|\r", "\n").replaceAll("\n[ \t]", "").split("\n");
		for (String line : lines) {
			int colon = line.indexOf(':');
			if (colon < 0) {
				continue;
			}
			String name = line.substring(0, colon);
			int semicolon = name.indexOf(';');
			if (semicolon >= 0) {
				name = name.substring(0, semicolon);
			}
			name = name.substring(name.lastIndexOf('.') + 1).trim().toUpperCase();
			String value = line.substring(colon + 1);
			if (name.equals("BEGIN") && value.trim().equalsIgnoreCase("VCARD")) {
				card = new d();
			} else if (name.equals("END") && value.trim().equalsIgnoreCase("VCARD")) {
				if (card != null) {
					builder.t.add(card);
					cards++;
				}
				card = null;
			} else if (card != null) {
				a property = new a();
				property.k = name;
				property.l = value;
				card.G.add(property);
			}
		}
		return cards > 0;
	}
}
