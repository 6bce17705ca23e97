package unnamed;

/**
 * Helpers of Crashlytics' session writers.
 */
public final class ProtoUtils {
    private ProtoUtils() {
    }

    /** The UTF-8 bytes of a text field, or null when there is no text (the field is then left out). */
    public static ByteKey toByteKey(String text) {
        return text == null ? null : ByteKey.fromUtf8(text);
    }
}
