package unnamed

/**
 * The address input screen as its presenter sees it (AddressInputFeature.Presenter): it draws the
 * feature's State and hands over its clicks and the typed text.
 */
interface PendingActions : StateView<Any> {
    /** The clear button's clicks. */
    fun observeClearClicks(): Observable<Unit>

    /** The "select on map" row's clicks. */
    fun observeSelectOnMapClicks(): Observable<Unit>

    /** A found address picked from the list. */
    fun observeTitle(): Observable<RouteInfo>

    /** The retry button of the error row. */
    fun observeIcon(): Observable<Unit>

    /** A favourite address picked from the list. */
    fun observeBadge(): Observable<Address>

    /** The typed text, on each change. */
    fun observeLabel(): Observable<CharSequence>
}
