package unnamed;

import java.util.List;

/**
 * A list built up, then frozen (Checks' growable list under the names ActionListBuilder uses).
 */
public final class ListSupport {
    private ListSupport() {
    }

    public static <T> List<T> newBuilder() {
        return Checks.newGrowableList();
    }

    public static <T> List<T> build(List<T> list) {
        return Checks.build(list);
    }
}
