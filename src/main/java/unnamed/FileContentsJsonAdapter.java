/*
 * Singleton parser that reads one JSON object into a FileContents, taking filename as a string and
 * contents as Base64 text decoded to bytes. Unknown keys are skipped, and every required field
 * left unset is named in a single exception after the object closes.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;

public final class FileContentsJsonAdapter implements ReportJsonTransform.ObjectParser {

    public static final FileContentsJsonAdapter INSTANCE;

    static {
        FileContentsJsonAdapter adapter = new FileContentsJsonAdapter();
        INSTANCE = adapter;
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        String filename = null;
        byte[] contents = null;

        JsonOptions options = ReportJsonTransform.options;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "filename":
                    filename = reader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                    break;
                case "contents":
                    // No URL_SAFE flag is set, so the standard Base64 alphabet is expected;
                    // malformed text makes Base64.decode throw IllegalArgumentException.
                    contents = Base64.decode(reader.nextString(), 2);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Example: with neither field present the message is "Missing required properties:
        // filename contents".
        String str = "";
        if (filename == null) {
            str = str + " filename";
        }
        if (contents == null) {
            str = StringHelpers.concat(str, " contents");
        }
        if (str.isEmpty()) {
            return new FileContents(filename, contents, null);
        }
        throw new IllegalStateException(StringHelpers.concat("Missing required properties:", str));
    }
}
