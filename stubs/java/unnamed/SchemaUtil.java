// Stand-in for protobuf-lite's SchemaUtil as MessageFieldSerializer calls it: the full runtime's
// message class (absent from the lite runtime: null), and the merge of one message's extensions
// into another's.
package unnamed;

public final class SchemaUtil {
    public static final Class<?> MESSAGE_CLASS = fullMessageClass();

    private SchemaUtil() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void mergeExtensions(ExtensionSchema schema, T message, T other) {
        schema.getExtensions(message).mergeFrom(schema.getExtensions(other));
    }

    private static Class<?> fullMessageClass() {
        try {
            return Class.forName("com.google.protobuf.GeneratedMessageV3");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
