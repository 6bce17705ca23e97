package unnamed

import ru.syrelio.utils.locationmanager.LocationManager

/**
 * What ClientMapScreen keeps for its scope (built once, kept across view re-creation): the model,
 * the container its overlay screens go into, the location manager, and the binding of the model to
 * the map view.
 */
interface ClientMapScope : Stateful {
    fun presenter(): MapViewModel

    fun navigationContainer(): NavigationContainer

    /** The overlay screens (the create-order screen) find the container as their parent's Stateful. */
    override fun getState(): EventChannel = navigationContainer()

    fun locationManager(): LocationManager

    fun mapBinding(): MapViewModel
}
