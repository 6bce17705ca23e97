/*
 * Reads a JSON object response for its nextRequestWaitMillis value and wraps that value in an
 * AutoValue instance. It scans the top-level keys, skips all others and returns on the first
 * match; the reader is closed on every path.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

@AutoValue
public abstract class RequestWaitResponse {

    public abstract long nextRequestWaitMillis();

    /**
     * Throws IOException when the object ends without the field, or when the reader meets
     * malformed JSON; a non-numeric string value throws NumberFormatException instead.
     */
    public static RequestWaitResponse fromJson(Reader reader) throws IOException {
        JsonReader in = new JsonReader(reader);
        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    long value;
                    if (in.peek() == JsonToken.STRING) {
                        // The value may also arrive as a numeric string
                        String serverValue = in.nextString();
                        value = Long.parseLong(serverValue);
                    } else {
                        value = in.nextLong();
                    }

                    // Returning here still closes the reader through finally, and any later keys
                    // are never read.
                    return new AutoValue_RequestWaitResponse(value);
                } else {
                    in.skipValue();
                }
            }
        } finally {
            in.close();
        }
        throw new IOException("Response is missing nextRequestWaitMillis field.");
    }
}
