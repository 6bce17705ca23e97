package unnamed;

import java.io.IOException;

/** Writes an object's fields into a FieldWriter (JsonValueWriter wraps them in a JSON object). */
public interface DataEncoder<T> {
    void encode(T value, FieldWriter writer) throws IOException;
}
