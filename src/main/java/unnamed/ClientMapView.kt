package unnamed

/**
 * The client's map home as its model (MapViewModel) binds it: the map's events, the answers to the
 * location permission request, "location settings were switched on", and what the model tells it
 * (move the camera, warn that the client cancels orders often, draw the state).
 */
interface ClientMapView : StateView<Any> {
    fun mapEvents(): Observable<MapEvent>

    fun permissionEvents(): Observable<PermissionState>

    fun locationEnabledEvents(): Observable<Unit>

    /** animate: false for the first centring, true once the user's own location is known. */
    fun moveCamera(cp: GeoPoint, z1: Boolean)

    fun showFrequentCancelDialog()
}
