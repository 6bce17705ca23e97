package unnamed;

/**
 * Helpers of Crashlytics' session writers.
 */
public final class ProtoUtils {
    /** The text Crashlytics writes for a signal that has no value of its own ("0"). */
    public static final ByteKey DEFAULT = ByteKey.fromUtf8("0");

    private ProtoUtils() {
    }

    /** The UTF-8 bytes of a text field, or null when there is no text (the field is then left out). */
    public static ByteKey toByteKey(String text) {
        return text == null ? null : ByteKey.fromUtf8(text);
    }
}
