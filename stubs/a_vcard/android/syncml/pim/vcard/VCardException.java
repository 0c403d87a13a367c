/* Stand-in for the vCard library's exception (a_vcard.android.syncml.pim.vcard.VCardException). */
package a_vcard.android.syncml.pim.vcard;

public class VCardException extends Exception {

	public VCardException(String message) {
		super(message);
	}
}
