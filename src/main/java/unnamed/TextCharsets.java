package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charsets by the names the code uses: UTF-8 for bodies, US-ASCII (DEFAULT) for header bytes. */
public final class TextCharsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
    public static final Charset DEFAULT = StandardCharsets.US_ASCII;

    private TextCharsets() {
    }
}
