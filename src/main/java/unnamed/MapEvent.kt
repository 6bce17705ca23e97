package unnamed

/**
 * What a map screen reports to its model. Moved: the camera came to rest with its target at
 * point (the map view models take it as the place the user picked).
 */
sealed class MapEvent {
    data class Moved(@JvmField val point: GeoPoint) : MapEvent()
}
