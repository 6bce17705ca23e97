package unnamed;

/**
 * Marks an iterator that Kotlin may use to remove; Kotlin's own marker.
 */
public interface MutableIteratorMarker extends kotlin.jvm.internal.markers.KMutableIterator {
}
