/*
 * Stand-in for Crashlytics' report JSON transform (package-private in the served Crashlytics), as
 * far as the project's copies reach it: the parser type its field adapters implement and the
 * encoder options they read.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public final class ReportJsonTransform {
    /** Reads one object of the report from JSON. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    public static final JsonOptions options = new JsonOptions();

    private ReportJsonTransform() {
    }
}
