package unnamed;

/**
 * Marks a collection that Kotlin may change; Kotlin's own marker.
 */
public interface MutableCollectionMarker extends kotlin.jvm.internal.markers.KMutableCollection {
}
