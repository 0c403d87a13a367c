/* Stand-in for the vCard library's builder (a_vcard.android.syncml.pim.c): collects the parsed cards in t. */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.List;

public class c {
	public List<d> t = new ArrayList<d>();
}
