package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * gRPC's call headers as its copies name them: a header key is a lower-case name with the
 * marshaller that turns its values into text (or, for "-bin" keys, bytes).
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

    /** A call's header values by key name, in the order they are put. */
    public final Map<String, List<Object>> values = new LinkedHashMap<>();

    public Headers() {
    }

    /** Adds all of the other headers' values to these. */
    public void merge(Headers other) {
        for (Map.Entry<String, List<Object>> entry : other.values.entrySet()) {
            values.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).addAll(entry.getValue());
        }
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
