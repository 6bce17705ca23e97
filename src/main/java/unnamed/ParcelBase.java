package unnamed;

import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Method;

/**
 * A stream of tagged fields over some storage (ParcelStream writes them to a Parcel): each field
 * is started with its tag, read back by seeking to the tag, and may hold a sub-stream. The three
 * maps cache the reflective readers, writers and classes that the streams share.
 */
public abstract class ParcelBase {
    public final SimpleArrayMap<String, Method> readers;
    public final SimpleArrayMap<String, Method> writers;
    public final SimpleArrayMap<String, Class> types;

    public ParcelBase(SimpleArrayMap<String, Method> readers, SimpleArrayMap<String, Method> writers,
            SimpleArrayMap<String, Class> types) {
        this.readers = readers;
        this.writers = writers;
        this.types = types;
    }

    /** Closes the field that is being written. */
    public abstract void writeSectionSize();

    public abstract ParcelBase createSubStream();

    public abstract void startField(int tag);

    /** Moves to the field with this tag; false if there is none. */
    public abstract boolean seekToField(int tag);

    public abstract int readInt();

    public abstract void writeInt(int value);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeString(String value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract byte[] readByteArray();

    public abstract String readString();

    public abstract CharSequence readCharSequence();

    public abstract boolean readBoolean();

    public abstract void writeBoolean(boolean value);

    public abstract void writeParcelable(Parcelable value);

    public abstract <T extends Parcelable> T readParcelable();
}
