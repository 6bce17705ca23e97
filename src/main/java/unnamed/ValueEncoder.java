package unnamed;

import java.io.IOException;

/** Writes an object as one plain value through a ChainedSetter (JsonValueWriter). */
public interface ValueEncoder<T> {
    void encode(T value, ChainedSetter setter) throws IOException;
}
