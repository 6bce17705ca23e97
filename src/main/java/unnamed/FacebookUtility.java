package unnamed;

/**
 * The Facebook SDK's Utility checks that AccessTokenAppIdPair uses.
 */
public final class FacebookUtility {
    private FacebookUtility() {
    }

    /** True for null or the empty string. */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /** True where both are null or equal. */
    public static boolean areObjectsEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
