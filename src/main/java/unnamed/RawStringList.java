package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

/**
 * Protobuf's lazy string list as ReadOnlyStringList names it: strings that may be held as raw
 * bytes until they are read (LazyStringList under other member names).
 */
public interface RawStringList extends List {
    /** Adds one element given as its bytes. */
    void addAll(ByteString element);

    /** The element as held: a String or its bytes. */
    Object getRaw(int index);

    /** The list that holds the elements as they are kept. */
    List<?> getUnderlyingList();

    /** A view of this list that can't be changed. */
    RawStringList asReadOnly();
}
