/* Stand-in for the vCard library's card (a_vcard.android.syncml.pim.VNode): its properties in propList. */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;

public class VNode {
	public ArrayList<PropertyNode> propList = new ArrayList<PropertyNode>();
}
