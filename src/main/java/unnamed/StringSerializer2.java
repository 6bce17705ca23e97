/*
 * Serializes a value to JSON using the encoders and null setting of the given WriterFactory.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class StringSerializer2 implements Serializer {

    public final WriterFactory writerFactory;

    public StringSerializer2(WriterFactory writerFactory) {
        this.writerFactory = writerFactory;
    }

    /**
     * Any IOException from serializeTo is caught, so this returns the text written so far.
     */
    public String serializeToString(Object value) {
        StringWriter stringWriter = new StringWriter();
        try {
            serializeTo(value, stringWriter);
        } catch (IOException e) {
            // Ignored; whatever was written so far is returned.
        }
        return stringWriter.toString();
    }

    public void serializeTo(Object value, Writer writer) throws IOException {
        // A new JsonValueWriter is built for each call and takes the factory's type encoders,
        // value encoders, fallback encoder and serializeNulls flag as they are at that moment.
        JsonValueWriter jsonValueWriter = new JsonValueWriter(writer, this.writerFactory.typeEncoders, this.writerFactory.valueEncoders, this.writerFactory.fallbackEncoder, this.writerFactory.serializeNulls);
        jsonValueWriter.writeValue(value, false);
        // Checked after writing the value and before the flush, so the writer has to be open when
        // the output is pushed to writer.
        jsonValueWriter.checkNotClosed();
        jsonValueWriter.jsonWriter.flush();
    }
}
