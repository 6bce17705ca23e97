/*
 * Hand-written serialization for a small record. It writes name, title, a count-prefixed string
 * list, then label and extra, each preceded by a presence flag, and finally the enabled flag.
 * readExternal must read in exactly this order, and changing either method alone breaks every
 * stream the other produced.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class PersistedState implements Externalizable {
	private static final long serialVersionUID = 1L;
	public String name = "";
	public String title = "";
	public List<String> items = new ArrayList<String>();
	public String label = "";

	public boolean enabled = false;

	public String extra = "";
	public boolean hasExtra;
	public boolean hasLabel;

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		name = in.readUTF();
		title = in.readUTF();
		int len = in.readInt();
		// Appends to the existing items list, so any entries already present stay ahead of the
		// read ones.
		for (int i = 0; i < len; i++) {
			items.add(in.readUTF());
		}
		// When the flag is false, label keeps its empty default and hasLabel stays false, matching
		// writeExternal, which omits the label in that case.
		if (in.readBoolean()) {
			label = in.readUTF();
			hasLabel = true;
		}
		if (in.readBoolean()) {
			extra = in.readUTF();
			hasExtra = true;
		}
		enabled = in.readBoolean();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeUTF(name);
		out.writeUTF(title);
		int len = items.size();
		out.writeInt(len);
		for (int i = 0; i < len; i++) {
			out.writeUTF(items.get(i));
		}
		out.writeBoolean(hasLabel);
		if (hasLabel) {
			out.writeUTF(label);
		}
		out.writeBoolean(hasExtra);
		if (hasExtra) {
			out.writeUTF(extra);
		}
		out.writeBoolean(enabled);
	}
}
