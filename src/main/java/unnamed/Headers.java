package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * gRPC's call headers as its copies name them: a header key is a lower-case name with the
 * marshaller that turns its values into text (or, for "-bin" keys, bytes). An instance holds a
 * call's headers, names and text values in the order they were put.
 */
public final class Headers {
    /** The marshaller of binary header values: the bytes are the value. */
    public static final BinaryMarshaller<byte[]> BINARY_MARSHALLER = new BinaryMarshaller<byte[]>() {
        @Override
        public byte[] toBytes(byte[] value) {
            return value;
        }

        @Override
        public byte[] parseBytes(byte[] serialized) {
            return serialized;
        }
    };

    /** Text values as they are. */
    public static final Marshaller<String> STRING_MARSHALLER = new Marshaller<String>() {
        @Override
        public String toAsciiString(String value) {
            return value;
        }

        @Override
        public String parseAsciiString(String serialized) {
            return serialized;
        }
    };

    /** The marshaller Firestore's stream copies read header values with: text as it is. */
    public static final Marshaller<String> ASCII_MARSHALLER = STRING_MARSHALLER;

    public final List<String> names = new ArrayList<>();
    public final List<String> values = new ArrayList<>();
    /** The number of headers held. */
    public int count;

    public Headers() {
    }

    public <T> void put(Key<T> key, T value) {
        names.add(key.name);
        values.add(key.marshaller.toAsciiString(value));
        count++;
    }

    /** The last value put under the key, or null. */
    public <T> T get(Key<T> key) {
        for (int i = count - 1; i >= 0; i--) {
            if (names.get(i).equals(key.name)) {
                return key.marshaller.parseAsciiString(values.get(i));
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    /** The name of the header at the index, as ASCII bytes. */
    public byte[] nameAt(int index) {
        return names.get(index).getBytes(StandardCharsets.US_ASCII);
    }

    /** Turns a header's values into the text sent and back. */
    public interface Marshaller<T> {
        String toAsciiString(T value);

        T parseAsciiString(String serialized);
    }

    /** A header's name (lower case; pseudo headers start with ':') and its marshaller. */
    public static final class Key<T> {
        public final String name;
        public final Marshaller<T> marshaller;

        private Key(String name, Marshaller<T> marshaller) {
            this.name = name;
            this.marshaller = marshaller;
        }

        /** A key whose name is no pseudo-header (no leading ':'). */
        public static <T> Key<T> create(String name, Marshaller<T> marshaller) {
            return create(name, false, marshaller);
        }

        public static <T> Key<T> of(String name, Marshaller<T> marshaller) {
            return create(name, marshaller);
        }

        public static <T> Key<T> create(String name, boolean pseudo, Marshaller<T> marshaller) {
            String lower = name.toLowerCase(Locale.ROOT);
            if (lower.isEmpty()) {
                throw new IllegalArgumentException("token must have at least 1 tchar");
            }
            for (int i = 0; i < lower.length(); i++) {
                char c = lower.charAt(i);
                boolean allowed = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || c == '_'
                        || c == '-' || c == '.' || (pseudo && i == 0 && c == ':');
                if (!allowed) {
                    throw new IllegalArgumentException("Invalid character '" + c + "' in key name '" + name + "'");
                }
            }
            return new Key<>(lower, marshaller);
        }
    }
}
