/*
 * Holds an ASCII charset and a binary marshaller, and builds header keys from a name and a
 * marshaller.
 */
package unnamed;

import java.nio.charset.Charset;

public final class MetadataKeys {
    public static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");
    public static final BinaryMarshaller BINARY_MARSHALLER = Headers.BINARY_MARSHALLER;

    public static <T> Headers.Key<T> keyOf(String name, KeyMarshaller<T> marshaller) {
        // A name whose first character is ':' passes true as the second argument, while "host"
        // passes false. The isEmpty check keeps charAt from running on an empty name.
        return Headers.Key.create(name, !name.isEmpty() && name.charAt(0) == ':', marshaller);
    }

    public interface KeyMarshaller<T> extends Headers.Marshaller<T> {
    }
}
