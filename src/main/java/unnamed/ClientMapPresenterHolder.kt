package unnamed

import ru.syrelio.utils.locationmanager.LocationManager

/**
 * ClientMapScreen's scope: the model, the container of the overlay screens, the location manager,
 * and what they hold together (released at once when the scope ends). The model is also the
 * binding of the map view.
 */
class ClientMapPresenterHolder(
    private val model: MapViewModel,
    private val container: NavigationContainer,
    private val location: LocationManager,
    private val disposables: CompositeDisposable
) : ClientMapScope, RouteNotifier, io.reactivex.disposables.Disposable {
    override fun presenter(): MapViewModel = model

    override fun navigationContainer(): NavigationContainer = container

    override fun locationManager(): LocationManager = location

    override fun mapBinding(): MapViewModel = model

    /** A ride again from an order's details (StateChangeHandler2) orders its route here. */
    override fun getResultCallback(): ResultCallback7<RouteWithStops> = model.routeSubject

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}
