package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

/** A list of strings whose elements may be kept as raw bytes until read. */
public interface LazyStringList extends List<String> {
    void add(ByteString element);

    Object getRaw(int index);

    List<?> getUnderlyingElements();

    LazyStringList getUnmodifiableView();
}
