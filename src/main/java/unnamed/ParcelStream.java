/*
 * Reads and writes tagged fields in an Android Parcel, where each field is an int size, an int
 * tag, then the payload. Writers call startField before each payload, and that call also fills in
 * the size of the previous field through writeSectionSize. Readers call seekToField, which walks
 * the headers forward until it lands on a payload. createSubStream narrows reading to the current
 * field. The value methods map straight onto Parcel calls.
 */
package unnamed;
import androidx.collection.SimpleArrayMap;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelStream extends ParcelBase {

  public final Parcel parcel;
  public final int dataStart;
  public final int dataEnd;
  /**
   * Maps each written tag to the position of its size slot.
   */
  public final SparseIntArray offsets = new SparseIntArray();
  public final String prefix;
  /**
   * Tag of the field being written; -1 means there is none yet, so writeSectionSize has nothing to
   * fill.
   */
  public int currentTag = -1;
  /**
   * Read cursor, pointing at the start of the next field header.
   */
  public int nextFieldPos = 0;
  public int currentFieldTag = -1;

  public ParcelStream(Parcel parcel) {
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new SimpleArrayMap<String, Method>(), new SimpleArrayMap<String, Method>(), new SimpleArrayMap<String, Class>());
  }

  public ParcelStream(Parcel parcel, int dataStart, int dataEnd, String prefix,
               SimpleArrayMap<String, Method> readers, SimpleArrayMap<String, Method> writers,
               SimpleArrayMap<String, Class> types) {
    super(readers, writers, types);
    this.parcel = parcel;
    this.dataStart = dataStart;
    this.dataEnd = dataEnd;
    this.nextFieldPos = dataStart;
    this.prefix = prefix;
  }

  @Override
  public void writeSectionSize() {
    if (currentTag >= 0) {
      int sizePos = offsets.get(currentTag);
      int currentPos = parcel.dataPosition();
      parcel.setDataPosition(sizePos);
      // The size counts from the size slot, so it includes the 8 header bytes: a field started at
      // 100 with a 4-byte payload ends at 112 and is given 12.
      parcel.writeInt(currentPos - sizePos);
      parcel.setDataPosition(currentPos);
    }
  }

  @Override
  public ParcelBase createSubStream() {
    // The child starts at the current position. It ends at the field that seekToField found, or at
    // this stream's end if no field has been read. It shares the reader, writer and type maps and
    // indents the prefix by two spaces.
    return new ParcelStream(parcel, parcel.dataPosition(), (nextFieldPos == dataStart) ? dataEnd : nextFieldPos, prefix + "  ", readers, writers, types);
  }

  @Override
  public void startField(int tag) {
    writeSectionSize();
    currentTag = tag;
    offsets.put(tag, parcel.dataPosition());
    // Placeholder for the field size, filled in by writeSectionSize
    parcel.writeInt(0);
    parcel.writeInt(tag);
  }

  @Override
  public boolean seekToField(int tag) {
    // Walks the fields one by one until the tag is found or passed
    while (nextFieldPos < dataEnd) {
      if (currentFieldTag == tag) {
        return true;
      }
      // Tags are compared as decimal strings, so 10 sorts before 9, and the early stop relies on
      // fields appearing in that order.
      if (String.valueOf(currentFieldTag).compareTo(String.valueOf(tag)) > 0) {
        return false;
      }
      // Jumps to the header, reads size and tag, and leaves the parcel at that field's payload.
      parcel.setDataPosition(nextFieldPos);
      int size = parcel.readInt();
      currentFieldTag = parcel.readInt();
      nextFieldPos += size;
    }
    return currentFieldTag == tag;
  }

  @Override
  public int readInt() {
    return parcel.readInt();
  }

  @Override
  public void writeInt(int value) {
    parcel.writeInt(value);
  }

  @Override
  public void writeByteArray(byte[] value) {
    if (value == null) {
      // -1 marks null, and readByteArray turns any negative length back into null.
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(value.length);
      // Parcel.writeByteArray stores its own length too, and Parcel.readByteArray(byte[]) checks
      // that length against the array sized from the first one.
      parcel.writeByteArray(value);
    }
  }

  @Override
  public void writeString(String value) {
    parcel.writeString(value);
  }

  @Override
  public void writeCharSequence(CharSequence value) {
    TextUtils.writeToParcel(value, parcel, 0);
  }

  @Override
  public byte[] readByteArray() {
    int len = parcel.readInt();
    if (len < 0) {
      return null;
    }
    byte[] result = new byte[len];
    parcel.readByteArray(result);
    return result;
  }

  @Override
  public String readString() {
    return parcel.readString();
  }

  @Override
  public CharSequence readCharSequence() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
  }

  @Override
  public boolean readBoolean() {
    // Any nonzero int reads as true, matching the 1 or 0 that writeBoolean writes.
    return parcel.readInt() != 0;
  }

  @Override
  public void writeBoolean(boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

  @Override
  public void writeParcelable(Parcelable value) {
    parcel.writeParcelable(value, 0);
  }

  @Override
  public <T extends Parcelable> T readParcelable() {
    // Parcelables are loaded with this class's class loader.
    return parcel.readParcelable(ParcelStream.class.getClassLoader());
  }
}
