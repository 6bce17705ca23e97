package unnamed;

/**
 * Other name of Preconditions, with the further checks some callers use.
 */
public class Checks extends Preconditions {
    protected Checks() {
    }

    /** Compares two values of which either may be null; null comes first. */
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<?>> int compareNullable(T a, T b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    public static int capacityFor(Iterable<?> items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static void check(boolean condition, Object message) {
        checkState(condition, message);
    }

    public static void assertTrue(boolean condition, String message) {
        hardAssert(condition, message);
    }

    /** A list to fill and then seal with build (Kotlin's buildList); see GrowableList. */
    public static <T> java.util.List<T> newGrowableList() {
        return new GrowableList<>();
    }

    /** Seals a list made by newGrowableList and returns it: it can no longer change. */
    public static <T> java.util.List<T> build(java.util.List<T> list) {
        ((GrowableList<T>) list).sealed = true;
        return list;
    }
}
