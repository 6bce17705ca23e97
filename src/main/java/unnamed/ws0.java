package unnamed;

/**
 * String and object checks that AccessTokenAppIdPair (an access token and app id pair) uses.
 */
public final class ws0 {
    private ws0() {
    }

    /** True for null or the empty string. */
    public static boolean y(String str) {
        return str == null || str.isEmpty();
    }

    /** True where both are null or equal. */
    public static boolean b(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
