/*
 * Static helpers in which each equality alias delegates to areEqual, plus one int comparison.
 */
package unnamed;

/**
 * Null-safe equality as the generated equals methods use it.
 */
public final class Equality {
    private Equality() {
    }

    /**
     * Two nulls are equal and a null never equals a non-null; otherwise a's own equals decides, so
     * the argument order can matter.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean same(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isSame(Object a, Object b) {
        return areEqual(a, b);
    }

    /**
     * Integer.compare gives the sign without subtracting, so compare(Integer.MIN_VALUE, 1) is
     * negative.
     */
    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }
}
