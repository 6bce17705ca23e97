package unnamed;

import java.io.IOException;

/** Writes one value into a writing context. */
public interface ValueWriter {
    void write(Object value, Object context) throws IOException;
}
