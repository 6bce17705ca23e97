package unnamed

/**
 * What a map screen reports to its model. Moved: the camera came to rest with its target at
 * point (the map view models take it as the place the user picked). MoveStarted: the camera began
 * to move (the map-point picker's pin lifts; only CameraEventDispatcher.distinct sends it).
 */
sealed class MapEvent {
    data class Moved(@JvmField val point: GeoPoint) : MapEvent()

    object MoveStarted : MapEvent()
}
