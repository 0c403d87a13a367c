/* Stand-in for the vCard library's builder (a_vcard.android.syncml.pim.VDataBuilder): collects the parsed cards in vNodeList. */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.List;

public class VDataBuilder {
	public List<VNode> vNodeList = new ArrayList<VNode>();
}
