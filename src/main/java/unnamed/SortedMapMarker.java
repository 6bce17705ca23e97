package unnamed;

/**
 * Tells TreeSortedMap's three-argument constructor apart from the two-argument one; callers pass
 * null.
 */
public final class SortedMapMarker {
    private SortedMapMarker() {
    }
}
