package unnamed

import ru.syrelio.utils.locationmanager.LocationManager

/** The map-point picker's scope: its store (the view's StateHost) and the location manager. */
interface AddressOnMapPresenter {
    val stateHost: StateHost<Any, AddressMapView>

    val locationManager: LocationManager
}

/** Holds the store and the location manager; disposing it releases both (cd holds them). */
class AddressOnMapPresenterImpl(
    mapViewModel: AddressMapStore,
    defaultLocationManager: LocationManager,
    private val cd: CompositeDisposable
) : AddressOnMapPresenter, Disposable {
    @Suppress("UNCHECKED_CAST")
    override val stateHost: StateHost<Any, AddressMapView> = mapViewModel as StateHost<Any, AddressMapView>

    override val locationManager: LocationManager = defaultLocationManager

    override fun dispose() = cd.dispose()

    override fun isDisposed(): Boolean = cd.isDisposed
}

/** Binds the view to the store within each life of the map (the map delegate's owners). */
fun StateHost<Any, AddressMapView>.bindLiveData(
    owners: androidx.lifecycle.LiveData<androidx.lifecycle.LifecycleOwner>,
    view: AddressMapView
) = bindPresenter(this, owners, view, BindingPeriod.CREATE_DESTROY)

/** Sets the view's top margin (its margin layout params) and lays it out again. */
fun android.view.View.updateMarginTop(top: Int) {
    val params = layoutParams as android.view.ViewGroup.MarginLayoutParams
    if (params.topMargin != top) {
        params.topMargin = top
        layoutParams = params
    }
}
