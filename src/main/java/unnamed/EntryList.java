/*
 * Externalizable list of UserSettings, written as an int count and then each entry in list order.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class EntryList implements Externalizable
{
	private static final long serialVersionUID = 1L;
	public List<UserSettings> items = new ArrayList<UserSettings>();

	@Override
	public void readExternal(ObjectInput ob) throws IOException
	{
		// A zero or negative count reads nothing. Read entries are appended to whatever items
		// already holds.
		int len = ob.readInt();
		for (int i = 0; i < len; i++)
		{
			UserSettings e = new UserSettings();
			e.readExternal(ob);
			items.add(e);
		}
	}

	@Override
	public void writeExternal(ObjectOutput ob) throws IOException
	{
		int len = items.size();
		ob.writeInt(len);
		for (int i = 0; i < len; i++)
			items.get(i).writeExternal(ob);
	}
}
