/* Stand-in for the vCard library's property (a_vcard.android.syncml.pim.PropertyNode): name propName, value propValue. */
package a_vcard.android.syncml.pim;

public class PropertyNode {
	/** Property name, upper-cased, without group or parameters. */
	public String propName;
	/** Property value: the text after the first colon. */
	public String propValue;
}
