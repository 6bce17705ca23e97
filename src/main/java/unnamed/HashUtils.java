package unnamed;

/**
 * Helpers of the image loader's cache keys: the digits a hash is written with as text.
 */
public final class HashUtils {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private HashUtils() {
    }
}
