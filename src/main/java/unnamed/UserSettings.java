/*
 * Settings record stored through Java's Externalizable in a hand-ordered binary layout. Each
 * optional item or string is preceded by a boolean presence flag, and each list by an int count;
 * the remaining fields are written bare. readExternal must therefore consume exactly what
 * writeExternal produced, in the same order. Inserting, removing or reordering a field in one
 * method and not the other misaligns every read after it.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class UserSettings implements Externalizable {

	/**
	 * Externalizable also needs a public no-argument constructor, which here is the implicit
	 * default one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * writeExternal writes a field's value only when its flag is true, and readExternal sets a
	 * flag only when the stream says a value follows. The string flags pair with fields as
	 * follows: hasTitle guards subtitleText, hasSubtitle noteText, hasNote labelText, hasLabel
	 * captionText, hasCaption summaryText and hasSummary extraText.
	 */
	public boolean hasPrimary, hasSecondary, hasTertiary, hasQuaternary, hasQuinary, hasSenary, hasSeptenary, hasOctonary,
			hasNonary, hasDenary, hasUndenary, hasDuodenary, hasTredenary, hasQuattuordenary, hasQuindenary, hasSexdenary,
			hasSeptendenary, hasTitle, hasSubtitle, hasNote, hasLabel, hasCaption, hasSummary;

	/**
	 * Items stay null until read. writeExternal dereferences an item whenever its flag is true, so
	 * a flag must only be set together with a non-null item.
	 */
	public ItemRecord primaryItem = null;
	public ItemRecord secondaryItem = null;
	public ItemRecord tertiaryItem = null;
	public ItemRecord quaternaryItem = null;
	public ItemRecord quinaryItem = null;
	public ItemRecord senaryItem = null;
	public ItemRecord septenaryItem = null;
	public ItemRecord octonaryItem = null;
	public ItemRecord nonaryItem = null;
	public ItemRecord denaryItem = null;
	public ItemRecord undenaryItem = null;
	public ItemRecord duodenaryItem = null;
	public ItemRecord tredenaryItem = null;
	public ItemRecord quattuordenaryItem = null;
	public ItemRecord quindenaryItem = null;
	public ItemRecord sexdenaryItem = null;
	public ItemRecord septendenaryItem = null;
	/**
	 * Strings go through writeUTF, which throws on null and on text longer than 65535 encoded
	 * bytes. Title and name are always written, so they must stay non-null.
	 */
	public String title = "";
	public int version = 0;
	public String name = "";
	public String subtitleText = "";
	public String noteText = "";
	public String labelText = "";
	public String captionText = "";
	public String summaryText = "";
	public boolean flagX2 = false;
	/**
	 * Each list is written as its size followed by every element in order.
	 */
	public List<PersistedState> firstItems = new ArrayList<>();
	public List<PersistedState> secondItems = new ArrayList<>();
	public boolean flagY2 = false;
	public String extraText = "";
	public boolean flagA2 = false;
	public boolean flagB2 = false;

	@Override
	public void readExternal(ObjectInput in) throws IOException {

		// readExternal only sets flags to true and appends to the lists, so it expects a freshly
		// constructed instance whose defaults stand for anything absent.
		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasPrimary = true;
			primaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasSecondary = true;
			secondaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasTertiary = true;
			tertiaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasQuaternary = true;
			quaternaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasQuinary = true;
			quinaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasSenary = true;
			senaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasSeptenary = true;
			septenaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasOctonary = true;
			octonaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasNonary = true;
			nonaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasDenary = true;
			denaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasUndenary = true;
			undenaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasDuodenary = true;
			duodenaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasTredenary = true;
			tredenaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasQuattuordenary = true;
			quattuordenaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasQuindenary = true;
			quindenaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasSexdenary = true;
			sexdenaryItem = item;
		}

		if(in.readBoolean()) {
			ItemRecord item = new ItemRecord();
			item.readExternal(in);
			hasSeptendenary = true;
			septendenaryItem = item;
		}
		// Title, version and name carry no flags and sit between the seventeen items and the
		// optional strings.
		title = in.readUTF();
		version = in.readInt();
		name = in.readUTF();

		if(in.readBoolean()) {
			String item = in.readUTF();
			hasTitle = true;
			subtitleText = item;
		}

		if(in.readBoolean()) {
			String item = in.readUTF();
			hasSubtitle = true;
			noteText = item;
		}

		if(in.readBoolean()) {
			String item = in.readUTF();
			hasNote = true;
			labelText = item;
		}

		if(in.readBoolean()) {
			String item = in.readUTF();
			hasLabel = true;
			captionText = item;
		}

		if(in.readBoolean()) {
			String item = in.readUTF();
			hasCaption = true;
			summaryText = item;
		}
		// flagX2 sits between the optional strings and the two lists.
		flagX2 = in.readBoolean();

		// Read loops trust the stream's count; a zero or negative count appends nothing.
		int firstItemsSize = in.readInt();
		for(int j = 0; j < firstItemsSize; j++) {
			PersistedState item = new PersistedState();
			item.readExternal(in);
			firstItems.add(item);
		}

		int secondItemsSize = in.readInt();
		for(int j = 0; j < secondItemsSize; j++) {
			PersistedState item = new PersistedState();
			item.readExternal(in);
			secondItems.add(item);
		}
		// flagY2 is followed by the hasSummary-guarded extraText and then by flagA2 and flagB2,
		// the last two values in the layout.
		flagY2 = in.readBoolean();

		if(in.readBoolean()) {
			String item = in.readUTF();
			hasSummary = true;
			extraText = item;
		}
		flagA2 = in.readBoolean();
		flagB2 = in.readBoolean();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Same order as readExternal: the presence flag first, then the item's own externalized
		// form.
		out.writeBoolean(hasPrimary);
		if (hasPrimary) { primaryItem.writeExternal(out); }
		out.writeBoolean(hasSecondary);
		if (hasSecondary) { secondaryItem.writeExternal(out); }
		out.writeBoolean(hasTertiary);
		if (hasTertiary) { tertiaryItem.writeExternal(out); }
		out.writeBoolean(hasQuaternary);
		if (hasQuaternary) { quaternaryItem.writeExternal(out); }
		out.writeBoolean(hasQuinary);
		if (hasQuinary) { quinaryItem.writeExternal(out); }
		out.writeBoolean(hasSenary);
		if (hasSenary) { senaryItem.writeExternal(out); }
		out.writeBoolean(hasSeptenary);
		if (hasSeptenary) { septenaryItem.writeExternal(out); }
		out.writeBoolean(hasOctonary);
		if (hasOctonary) { octonaryItem.writeExternal(out); }
		out.writeBoolean(hasNonary);
		if (hasNonary) { nonaryItem.writeExternal(out); }
		out.writeBoolean(hasDenary);
		if (hasDenary) { denaryItem.writeExternal(out); }
		out.writeBoolean(hasUndenary);
		if (hasUndenary) { undenaryItem.writeExternal(out); }
		out.writeBoolean(hasDuodenary);
		if (hasDuodenary) { duodenaryItem.writeExternal(out); }
		out.writeBoolean(hasTredenary);
		if (hasTredenary) { tredenaryItem.writeExternal(out); }
		out.writeBoolean(hasQuattuordenary);
		if (hasQuattuordenary) { quattuordenaryItem.writeExternal(out); }
		out.writeBoolean(hasQuindenary);
		if (hasQuindenary) { quindenaryItem.writeExternal(out); }
		out.writeBoolean(hasSexdenary);
		if (hasSexdenary) { sexdenaryItem.writeExternal(out); }
		out.writeBoolean(hasSeptendenary);
		if (hasSeptendenary) { septendenaryItem.writeExternal(out); }
		out.writeUTF(title);
		out.writeInt(version);
		out.writeUTF(name);
		// Each optional string is its flag and then, if set, the text; an unset string keeps its
		// default empty text on read.
		out.writeBoolean(hasTitle);
		if (hasTitle) { out.writeUTF(subtitleText); }
		out.writeBoolean(hasSubtitle);
		if (hasSubtitle) { out.writeUTF(noteText); }
		out.writeBoolean(hasNote);
		if (hasNote) { out.writeUTF(labelText); }
		out.writeBoolean(hasLabel);
		if (hasLabel) { out.writeUTF(captionText); }
		out.writeBoolean(hasCaption);
		if (hasCaption) { out.writeUTF(summaryText); }
		out.writeBoolean(flagX2);

		// For example, two elements write the int 2 and then both elements' externalized forms,
		// which the read side turns back into two appended elements.
		int firstItemsSize = firstItems.size();
		out.writeInt(firstItemsSize);
		for(int j = 0; j < firstItemsSize; j++) {
			firstItems.get(j).writeExternal(out);
		}

		int secondItemsSize = secondItems.size();
		out.writeInt(secondItemsSize);
		for(int j = 0; j < secondItemsSize; j++) {
			secondItems.get(j).writeExternal(out);
		}
		out.writeBoolean(flagY2);
		out.writeBoolean(hasSummary);
		if (hasSummary) { out.writeUTF(extraText); }
		out.writeBoolean(flagA2);
		out.writeBoolean(flagB2);
	}

	/**
	 * A number description of this metadata: libphonenumber's PhoneNumberDesc, whose stream format
	 * the descriptions are written in (the app's own ItemRecord is a support message).
	 */
	public static class ItemRecord extends com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc {
	}
}
