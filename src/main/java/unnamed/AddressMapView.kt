package unnamed

/**
 * The map-point picker (AddressOnMapFragment) as AddressMapStore binds it: it draws the store's
 * MapState, hands over the camera's moves, the back and select clicks and the "got it" of the
 * address dialog, moves the camera and tells the project of a loaded address (the dialog about
 * inexact destinations).
 */
interface AddressMapView : StateView<Any> {
    /** The select button's clicks. */
    val selectButtonClicks: SubscribableSource<UnitValue>

    /** The address dialog's button: the user has read it. */
    val clearEvents: EventSubject<UnitValue>

    /** The project of the address just loaded (null when none of the app's projects serves it). */
    fun onLocationChanged(project: Project?)

    fun moveCameraTo(location: GeoPoint, animated: Boolean)

    /** The camera's moves (MapEvent.MoveStarted, MapEvent.Moved). */
    fun getMapStates(): Observable<MapEvent>

    /** The back button's clicks. */
    fun getAllEvents(): SubscribableSource<UnitValue>
}
