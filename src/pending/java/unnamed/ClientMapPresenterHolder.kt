package unnamed

import ru.syrelio.utils.locationmanager.LocationManager

/**
 * ClientMapScreen's scope: the model, its overlay container and location manager, and the
 * container that releases the three together when the scope ends.
 */
class ClientMapPresenterHolder(
    private val presenter: MapViewModel,
    private val navigationContainer: NavigationContainer,
    private val locationManager: LocationManager,
    val disposables: CompositeDisposable
) : ClientMapScope {
    override fun presenter(): MapViewModel = presenter

    override fun navigationContainer(): NavigationContainer = navigationContainer

    override fun locationManager(): LocationManager = locationManager

    override fun mapBinding(): MapViewModel = presenter

    fun dispose() {
        disposables.start()
    }
}
