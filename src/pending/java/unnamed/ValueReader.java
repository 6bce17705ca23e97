package unnamed;

import java.io.IOException;

/**
 * Implementations read one V from reader and may fail with IOException.
 */
public interface ValueReader<V> {
    V read(ReaderSource reader, float widthRatio) throws IOException;
}
