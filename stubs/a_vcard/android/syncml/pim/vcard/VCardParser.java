/* Stand-in for the vCard library's parser (a_vcard.android.syncml.pim.vcard.VCardParser): a small vCard 2.1/3.0 line parser. */
package a_vcard.android.syncml.pim.vcard;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.VNode;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VCardParser {

	private static final Pattern CHARSET = Pattern.compile(";CHARSET=([^;]+)");

	/**
	 * Parses every BEGIN:VCARD..END:VCARD block of data (one char a byte) into builder.vNodeList; each
	 * value is read in its CHARSET parameter, else in charset. Returns false when there is no
	 * such block.
	 */
	public boolean parse(String data, String charset, VDataBuilder builder) {
		int cards = 0;
		VNode card = null;
		// folded lines (starting with space or tab) continue the line before them
		String[] lines = data.replaceAll("\r\n|\r", "\n").replaceAll("\n[ \t]", "").split("\n");
		for (String line : lines) {
			int colon = line.indexOf(':');
			if (colon < 0) {
				continue;
			}
			String name = line.substring(0, colon);
			String params = name.toUpperCase();
			int semicolon = name.indexOf(';');
			if (semicolon >= 0) {
				name = name.substring(0, semicolon);
			}
			name = name.substring(name.lastIndexOf('.') + 1).trim().toUpperCase();
			String value = line.substring(colon + 1);
			if (name.equals("BEGIN") && value.trim().equalsIgnoreCase("VCARD")) {
				card = new VNode();
			} else if (name.equals("END") && value.trim().equalsIgnoreCase("VCARD")) {
				if (card != null) {
					builder.vNodeList.add(card);
					cards++;
				}
				card = null;
			} else if (card != null) {
				PropertyNode property = new PropertyNode();
				property.propName = name;
				Matcher m = CHARSET.matcher(params);
				byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
				if (params.contains("QUOTED-PRINTABLE")) {
					bytes = decodeQuotedPrintable(bytes);
				}
				property.propValue = new String(bytes, Charset.forName(m.find() ? m.group(1) : charset));
				card.propList.add(property);
			}
		}
		return cards > 0;
	}

	/** Turns each =XX into the byte XX; everything else stays. */
	private static byte[] decodeQuotedPrintable(byte[] in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < in.length; i++) {
			int hex = i + 2 < in.length && in[i] == '=' ? Character.digit(in[i + 1], 16) << 4 | Character.digit(in[i + 2], 16) : -1;
			if (hex >= 0) {
				out.write(hex);
				i += 2;
			} else {
				out.write(in[i]);
			}
		}
		return out.toByteArray();
	}
}
