package unnamed

/**
 * The driver's state kept in memory for the screens: the last position the driver service got.
 */
class DriverStore {
    /** The last position, null until the first fix; a new subscriber gets the current one. */
    val location: ValueSubject<GeoPoint?> = ValueSubject(null)

    fun updateLocation(point: GeoPoint) {
        location.onNext(point)
    }
}
