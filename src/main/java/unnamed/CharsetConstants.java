package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** UTF-8 for request bodies; CHARSET (US-ASCII) for header names such as the "-bin" suffix. */
public final class CharsetConstants {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset CHARSET = StandardCharsets.US_ASCII;

    private CharsetConstants() {
    }
}
