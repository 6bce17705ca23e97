package unnamed

/**
 * The pickup-point screen (MapScreenFragment) as OrderFlowStore binds it: the map's events, the
 * clicks on the pickup address, its entrance, the destination and "become a driver", and what the
 * store tells it. OrderFlowStore reads it as a ScreenView: its clicks and camera calls are these.
 */
interface MapScreen : ScreenView, StateView<OrderFlowStore.State> {
    fun getMapEvents(): Observable<MapEvent>

    fun getFromTarget(): Observable<Unit>

    fun getEntranceTarget(): Observable<Unit>

    fun getToTarget(): Observable<Unit>

    fun getBecomeDriverTarget(): Observable<Unit>

    fun updateMapPosition(point: GeoPoint, zoom: Float)

    fun showMessage(message: UiText)

    fun renderState(state: OrderFlowStore.State)

    override fun entranceClicks(): SubscribableSource<out Unit> = getEntranceTarget()

    override fun addressEditClicks(): SubscribableSource<out Unit> = getFromTarget()

    override fun addressClicks(): SubscribableSource<out Unit> = getToTarget()

    override fun zoomTo(point: GeoPoint, zoom: Float) = updateMapPosition(point, zoom)

    override fun render(state: OrderFlowStore.State) = renderState(state)
}
