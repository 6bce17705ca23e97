/*
 * Hosts the client's map and turns each MapViewModel State into map layers and dialogs. The
 * factory in presenterHolder builds the presenter from the app's repositories, a LocationManager
 * and a GpsSource. The map delegate creates the route and car layers once the map is ready and
 * clears them in cleanup. Results from the permission request, the app details screen and the
 * location settings flow return through permissionState and navigationEvents, which the presenter
 * reads through permissionEvents and locationEnabledEvents. currentDialogTag records which dialog
 * is up, so that rendering the same state again does not reopen it.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.vtaxi.app.R
import map.FragmentServiceMapDelegate
import ru.syrelio.navigation.attach
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.utils.locationmanager.LocationManager

class ClientMapScreen : BaseFragment(), NavigationHost,
    ServiceMapHost, OnMenuClickListener, BackPressHandler,
    OnMyLocationClickListener, ClientMapView {

    init {
        layoutId = R.layout.screen_client
    }

    /**
     * Calls error() when no AppDependencies is found. The presenter, location manager and GPS
     * source all go into one CompositeDisposable handed to the holder, so disposing that releases
     * all three together.
     */
    val presenterHolder: ScopeHolder<ClientMapScope> = providePresenter(this) {
        val application = requireActivity().application
        val component: CoreDependencies = findDependency(this, AppDependencies::class.java, false)
            ?: error("Dependency for class: ${AppDependencies::class.java} not found")
        // The same container goes to the presenter, is attached to this fragment in onCreate, and
        // its containerId is used by onBackPressed to find the current child.
        val navigationContainer = NavigationContainer(R.id.mapOverlayContainer)
        val locationManager = LocationManager(application)
        val permissionsObserver = GpsSource(application)

        val presenter = MapViewModel(
            navigationContainer,
            component.settingsRepository(),
            component.bookingRepository(),
            component.addressesRepository(),
            component.routeRepository(),
            locationManager,
            permissionsObserver
        )
        val disposables = CompositeDisposable()
        disposables.add(presenter)
        disposables.add(locationManager)
        disposables.add(permissionsObserver)

        ClientMapPresenterHolder(presenter, navigationContainer, locationManager, disposables)
    }

    val dialogDelegate = DialogDelegate(this)
    /**
     * routeLayer and pathLayer exist only between onMapReady and cleanup; outside that window
     * render's ?. calls do nothing.
     */
    val mapDelegate: ScreenViewModel = FragmentServiceMapDelegate(this, R.id.mapView,
        object : MapReadyCallback {
            override fun onMapReady(map: CarouselView) {
                map.setMyLocationEnabled(true)
                routeLayer = DarkModeTileOverlay(map, requireContext())
                pathLayer = CarMarkerLayer(map, requireContext())
            }
        },
        object : MapCallback {
            override fun cleanup(map: CarouselView) {
                routeLayer?.apply { clear() }
                routeLayer = null
                pathLayer?.apply { clear() }
                pathLayer = null
            }
        })

    var routeLayer: MapTileOverlayProvider? = null
    var pathLayer: ListListener? = null
    /**
     * Emits once each time the location settings resolution returns RESULT_OK.
     */
    val navigationEvents: TypedSupplier<Unit> = EventSubjectImpl()
    /**
     * Fed by the runtime permission result and by a return from the app details screen with the
     * permissions now held.
     */
    val permissionState: TypedSupplier<PermissionState> = EventSubjectImpl()
    val permissionRequester: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        permissionState.accept(checkPermissions(it))
    }
    /**
     * Holds "PERMISSIONS", "PERMISSIONS_SETTINGS", "LOCATION_SETTINGS", "FREQUENT_CANCEL" or null
     * for no dialog; render and showFrequentCancelDialog compare against it before showing
     * anything.
     */
    var currentDialogTag: Any? = null
    val locationSettingsRequester: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                navigationEvents.accept(Unit)
                dialogDelegate.dismissDialog()
                currentDialogTag = null
            }
        }

    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Emits nothing when the permissions are still missing, so the permission dialog stays up.
        if (PermissionUtils.hasPermissions(requireContext(), *locationPermissions)) {
            permissionState.accept(PermissionState.Granted)
        }
    }

    override fun scopeHolder(): ScopeHolder<ClientMapScope> = presenterHolder

    override fun moveCamera(cp: GeoPoint, z1: Boolean) {
        mapDelegate.presenter.moveTo(cp, 17f, z1)
    }

    /**
     * requireParentFragment throws when there is no parent, and the cast throws when the parent
     * does not implement OnMenuClickListener.
     */
    override fun onMenuClick() {
        (requireParentFragment() as OnMenuClickListener).onMenuClick()
    }

    override fun onMyLocationClick() {
        // A forced request: the next location fix recentres the map through MapViewModel's mapCenter.
        presenterHolder.get().presenter().locationManager.handleLocationRequest(true)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Binding comes first so the presenter is connected before the container is attached and
        // the presenter subscribes to this view.
        bindPresenter(
            presenterHolder.get().mapBinding(),
            mapDelegate.state,
            this,
            BindingPeriod.CREATE_DESTROY
        )
        val navigationContainer = presenterHolder.get().navigationContainer()
        navigationContainer.attach(this)
        presenterHolder.get().presenter().subscribe(this)
    }

    override fun locationEnabledEvents(): Observable<Unit> {
        return navigationEvents
    }

    override fun mapEvents(): Observable<MapEvent> {
        return mapDelegate.events.asEventStream().shareWithReplay()
    }

    override fun onBackPressed(): Boolean {
        val fragmentManager = childFragmentManager
        // popBackStack is not allowed after the state is saved, so the press is left to the
        // caller.
        if (fragmentManager.isStateSaved) {
            return false
        }
        // Runs queued transactions so the lookup below sees the child that is actually shown.
        fragmentManager.executePendingTransactions()
        val child = fragmentManager.findFragmentById(presenterHolder.get().navigationContainer().containerId)
        val backHandler = child as? BackPressHandler
        // The child gets the press first. Otherwise the stack is popped only when at least two
        // entries remain; with three entries, one pop leaves two and returns true, while with one
        // entry false goes to the caller.
        if (!(backHandler != null && backHandler.onBackPressed())) {
            if (fragmentManager.backStackEntryCount <= 1) {
                return false
            }
            fragmentManager.popBackStack()
        }
        return true
    }

    override fun render(o: Any) {
        // Throws ClassCastException for anything other than a MapViewModel.State.
        o as MapViewModel.State

        routeLayer?.setTileTemplate(o.overlay)
        // A null carsLocation removes all car markers instead of keeping the old ones.
        if (o.carsLocation != null) pathLayer?.onItems(o.carsLocation) else pathLayer?.clear()

        try {
            // Throws while the location permission is missing; the layer then stays as it is.
            mapDelegate.presenter.setMyLocationEnabled(o.myLocationEnabled)
        } catch (e: Throwable) {
        }

        // When GPS is Ok the permission state chooses the dialog, Resolution offers the settings
        // dialog, and any other status dismisses whatever dialog is up.
        when (o.clientGpsStatus) {
            LocationState.Ok -> {
                // Rationale and Forever show the same message and open the same app details
                // screen. The separate tags mean that switching between the two states replaces
                // the dialog.
                if (o.permissionsState == PermissionState.Denied.Rationale) {
                    if (currentDialogTag != "PERMISSIONS") {
                        dialogDelegate.dismissDialog()
                        currentDialogTag = "PERMISSIONS"
                        showDialog(R.string.client_permission_denied_rationale, View.OnClickListener {
                            settingsLauncher.launch(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts(
                                        "package", requireContext().packageName,
                                        null
                                    )
                                )
                            )
                        })
                    }
                } else if (o.permissionsState == PermissionState.Denied.Forever) {
                    if (currentDialogTag != "PERMISSIONS_SETTINGS") {
                        dialogDelegate.dismissDialog()
                        currentDialogTag = "PERMISSIONS_SETTINGS"
                        showDialog(R.string.client_permission_denied_rationale, View.OnClickListener {
                            settingsLauncher.launch(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts(
                                        "package", requireContext().packageName,
                                        null
                                    )
                                )
                            )
                        })
                    }
                } else if (o.permissionsState == PermissionState.Denied.NotAsked || o.permissionsState == null) {
                    // No tag guards this branch, so the system request is launched on each render
                    // made while the state is NotAsked or null.
                    permissionRequester.launch(locationPermissions)
                } else if (currentDialogTag == "PERMISSIONS" || currentDialogTag == "PERMISSIONS_SETTINGS") {
                    // Granted: the permission dialog has done its work and goes.
                    dialogDelegate.dismissDialog()
                    currentDialogTag = null
                }
            }
            is LocationState.Resolution -> {
                // Built on each render, but the click uses the request captured when the dialog
                // was first shown for this tag.
                val intentSender =
                    o.clientGpsStatus.resolvable.pendingIntent.intentSender
                val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                if (currentDialogTag != "LOCATION_SETTINGS") {
                    dialogDelegate.dismissDialog()
                    currentDialogTag = "LOCATION_SETTINGS"
                    showDialog(R.string.client_permission_denied_rationale, View.OnClickListener {
                        locationSettingsRequester.launch(intentSenderRequest)
                    })
                }
            }
            else -> {
                dialogDelegate.dismissDialog()
                currentDialogTag = null
            }
        }
    }

    override fun permissionEvents(): Observable<PermissionState> = permissionState

    override fun getSession(): ScreenViewModel = mapDelegate

    override fun showFrequentCancelDialog() {
        // Returns early while the tag is set. The button has no listener and only closes the
        // dialog, so the tag stays until render sets another one or null.
        if (currentDialogTag == "FREQUENT_CANCEL") return
        currentDialogTag = "FREQUENT_CANCEL"

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.caution)
        builder.setMessage(R.string.message_client_often_cancels_order)
        builder.setPositiveButton(R.string.clear, null)
        builder.setCancelable(false)
        val dialog: Dialog = builder.create()

        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    // Shows a non-cancelable dialog whose positive button runs the given action
    private fun showDialog(message: Int, onPositiveClick: View.OnClickListener) {
        // builder.show() creates and shows the dialog. The listener is set on the button
        // afterwards, because getButton returns a button only once the dialog is shown. Replacing
        // the button's listener also stops the click from closing the dialog, so it stays until
        // render dismisses it.
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.application_name)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.go_on, null)
        val dialog: AlertDialog = builder.show()
        dialog.getButton(-1).setOnClickListener(onPositiveClick)

        // Closes the previously tracked dialog before tracking the new one, so at most one dialog
        // stays referenced.
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    override fun onMapShown() {
        presenterHolder.get().presenter().setVisible(true)
    }

    companion object {

        /**
         * Used both for the runtime request and for the check made after returning from settings.
         */
        @JvmField
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
