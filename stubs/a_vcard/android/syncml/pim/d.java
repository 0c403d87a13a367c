/* Stand-in for the vCard library's card (a_vcard.android.syncml.pim.d): its properties in G. */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;

public class d {
	public ArrayList<a> G = new ArrayList<a>();
}
