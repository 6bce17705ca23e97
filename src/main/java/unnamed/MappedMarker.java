package unnamed;

/**
 * Kotlin's marker of a read-only collection, iterable or iterator (KMappedMarker).
 */
public interface MappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
