package unnamed;

import okio.ByteString;

/**
 * One HTTP/2 header of a gRPC request, name and value as UTF-8 bytes; SCHEME and METHOD are the
 * pseudo-header names of the request's scheme and method.
 */
public final class HeaderField {
    public static final ByteString SCHEME = ByteString.encodeUtf8(":scheme");
    public static final ByteString METHOD = ByteString.encodeUtf8(":method");

    public final ByteString name;
    public final ByteString value;

    public HeaderField(ByteString name, String value) {
        this.name = name;
        this.value = ByteString.encodeUtf8(value);
    }

    public HeaderField(String name, String value) {
        this(ByteString.encodeUtf8(name), value);
    }
}
