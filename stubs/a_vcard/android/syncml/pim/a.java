/* Stand-in for the vCard library's property (a_vcard.android.syncml.pim.a): name k, value l. */
package a_vcard.android.syncml.pim;

public class a {
	/** Property name, upper-cased, without group or parameters. */
	public String k;
	/** Property value: the text after the first colon. */
	public String l;
}
