package unnamed;

import java.io.IOException;
import java.io.Writer;

/** Encodes a value as JSON text (StringSerializer2, over a JsonValueWriter). */
public interface Serializer {
    String serializeToString(Object value);

    void serializeTo(Object value, Writer writer) throws IOException;
}
