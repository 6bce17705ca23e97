package unnamed

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.vtaxi.app.R
import map.FragmentServiceMapDelegate
import ru.syrelio.navigation.attach
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.utils.locationmanager.LocationManager

/**
 * Client map screen. It draws presenter state on the map layers and shows the location permission
 * and location settings dialogs. currentDialogTag records which dialog is up, so repeated renders
 * of the same state don't reopen it.
 */
class ClientMapScreen : zg(), NavigationHost,
    SessionProvider4, OnMenuClickListener, CarPickerActions,
    OnMyLocationClickListener, ClientMapView {

    init {
        g_3 = R.layout.screen_client
    }

    /**
     * Built once per scope. The presenter, location manager and permissions observer go into one
     * disposable container, so they are released together.
     */
    val presenterHolder: ScopeHolder<ClientMapScope> = providePresenter(this) {
        val application = V6().application
        val dependencies = findDependency(this, AppDependencies::class.java, false)
            ?: error("Dependency for class: ${AppDependencies::class.java} not found")
        val component: CoreDependencies = dependencies as AppDependencies
        val navigationContainer = NavigationContainer(R.id.mapOverlayContainer)
        val locationManager = LocationManager(application)
        val permissionsObserver = LocationPermissionsObserver(application)

        val presenter = ClientPresenter(
            navigationContainer,
            component.settingsRepository(),
            component.ordersRepository(),
            component.addressesRepository(),
            component.routeRepository(),
            locationManager,
            permissionsObserver
        )
        val disposables = ox()
        disposables.Y(presenter)
        disposables.Y(locationManager)
        disposables.Y(permissionsObserver)

        ClientMapPresenterHolder(presenter, navigationContainer, locationManager, disposables)
    }

    val dialogDelegate = DialogDelegate(this)
    /**
     * The route and path layers exist only between map ready and map destroy. They are nulled on
     * destroy, so render() skips them through the safe calls while no map is attached.
     */
    val mapDelegate: ServiceMapDelegate = FragmentServiceMapDelegate(this, R.id.mapView,
        object : OnMapReadyListener {
            override fun onMapReady(map: ServiceMap) {
                map.setMyLocationEnabled(true)
                routeLayer = DarkModeTileOverlay(map, X6())
                pathLayer = MarkerAnimationController2(map, X6())
            }
        },
        object : OnMapDestroyListener {
            override fun onMapDestroy(map: ServiceMap) {
                routeLayer?.apply { clear() }
                routeLayer = null
                pathLayer?.apply { clear() }
                pathLayer = null
            }
        })

    var routeLayer: MapTileOverlayProvider? = null
    var pathLayer: MarkerController? = null
    val navigationEvents: tb0<Unit> = ub0()
    val permissionState: tb0<PermissionState> = ub0()
    /**
     * The grant result map is turned into a PermissionState and reaches the presenter through
     * permissionEvents().
     */
    val permissionRequester: h4<Array<String>> = U6(l4(), g4<Map<String, Boolean>> {
        permissionState.j(checkPermissions(this, it))
    })
    var currentDialogTag: Any? = null
    /**
     * Only RESULT_OK signals locationEnabledEvents and closes the dialog. On a cancel the location
     * settings dialog stays up.
     */
    val locationSettingsRequester: h4<j4> =
        U6(n4(), g4<f4> { activityResult ->
            if (activityResult.b == Activity.RESULT_OK) {
                navigationEvents.j(Unit)
                dialogDelegate.dismissDialog()
                // Clearing the tag lets the dialog show again if the presenter reports another
                // resolution.
                currentDialogTag = null
            }
        })

    /**
     * After returning from app settings, only a grant is emitted. If permissions are still
     * missing, nothing is emitted.
     */
    val settingsLauncher: h4<Intent> = U6(m4(), g4<f4> {
        if (hasPermissions(X6(), *locationPermissions)) {
            permissionState.j(PermissionState.Granted)
        }
    })

    override fun scopeHolder(): ScopeHolder<ClientMapScope> = presenterHolder

    override fun moveCamera(cp: GeoPoint, z1: Boolean) {
        // Zoom is always 17 here, whatever the current zoom. z1 is passed through unchanged.
        mapDelegate.map().moveCamera(cp, 17f, z1)
    }

    override fun onMenuClick() {
        (b_4 as OnMenuClickListener).onMenuClick()
    }

    override fun t6(bundle: Bundle?) {
        super.t6(bundle)
        // Binding follows the map delegate's lifecycle from create to destroy.
        bindPresenter(
            presenterHolder.get().mapBinding(),
            mapDelegate.lifecycleOwner(),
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
        return mapDelegate.events().shareWithReplay()
    }

    /**
     * Returns false to leave the back press to the caller. Otherwise the child in the overlay
     * container gets the first chance, then the back stack is popped.
     */
    override fun onBackPressed(): Boolean {
        val fragmentManager = P5()
        if (fragmentManager.V()) {
            return false
        }
        fragmentManager.F()
        val child = fragmentManager.I(presenterHolder.get().navigationContainer().containerId)
        val backHandler = child as? CarPickerActions
        if (!(backHandler != null && backHandler.onBackPressed())) {
            // The last back stack entry is never popped; with one entry or none, the caller
            // handles back.
            if (fragmentManager.L() <= 1) {
                return false
            }
            fragmentManager.Z()
        }
        return true
    }

    /**
     * Map layers are redrawn on every state. Dialogs change only when the tag differs, so
     * rendering the same state twice keeps a single dialog.
     */
    override fun render(o: Any) {
        o as ClientPresenter.State

        routeLayer?.draw(o.route)
        // A null car list clears the markers instead of leaving the previous ones.
        if (o.cars != null) pathLayer?.draw(o.cars) else pathLayer?.clear()

        try {
            if (mapDelegate.map().zoom != o.zoom)
                mapDelegate.map().zoom = o.zoom
        } catch (e: Throwable) {
        }

        when (o.locationState) {
            LocationState.Ok -> {
                // Rationale and Forever both open the app details settings. Only their tags
                // differ, so moving from one state to the other replaces the dialog.
                if (o.permissionState == PermissionState.Denied.Rationale) {
                    if (currentDialogTag != "PERMISSIONS") {
                        dialogDelegate.dismissDialog()
                        currentDialogTag = "PERMISSIONS"
                        showDialog(R.string.client_permission_denied_rationale, View.OnClickListener {
                            settingsLauncher.a(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts(
                                        "package", X6().packageName,
                                        null
                                    )
                                ),
                                null
                            )
                        })
                    }
                } else if (o.permissionState == PermissionState.Denied.Forever) {
                    if (currentDialogTag != "PERMISSIONS_SETTINGS") {
                        dialogDelegate.dismissDialog()
                        currentDialogTag = "PERMISSIONS_SETTINGS"
                        showDialog(R.string.client_permission_denied_rationale, View.OnClickListener {
                            settingsLauncher.a(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts(
                                        "package", X6().packageName,
                                        null
                                    )
                                ),
                                null
                            )
                        })
                    }
                } else if (o.permissionState == PermissionState.Denied.NotAsked || o.permissionState == null) {
                    // No dialog is shown here. The system request is started on every render while
                    // permissions are not asked or unknown.
                    permissionRequester.a(locationPermissions, null)
                }
            }
            is LocationState.Resolution -> {
                val intentSender =
                    (o.locationState as LocationState.Resolution).resolvable.pendingIntent.intentSender
                val intentSenderRequest = j4(intentSender, null, 0, 0)
                if (currentDialogTag != "LOCATION_SETTINGS") {
                    dialogDelegate.dismissDialog()
                    currentDialogTag = "LOCATION_SETTINGS"
                    showDialog(R.string.client_permission_denied_rationale, View.OnClickListener {
                        locationSettingsRequester.a(intentSenderRequest, null)
                    })
                }
            }
            else -> {
                // Any other location state closes the current dialog and clears the tag, so the
                // next problem state shows its dialog again.
                dialogDelegate.dismissDialog()
                currentDialogTag = null
            }
        }
    }

    override fun permissionEvents(): Observable<PermissionState> = permissionState

    override fun serviceMapDelegate(): ServiceMapDelegate = mapDelegate

    /**
     * The dialog is not shown again while its tag is set. The tag changes only when another dialog
     * or render's fallback branch replaces it.
     */
    override fun showFrequentCancelDialog() {
        if (currentDialogTag == "FREQUENT_CANCEL") return
        currentDialogTag = "FREQUENT_CANCEL"

        val builder = ze2(X6())
        builder.g(R.string.caution)
        builder.c(R.string.message_client_often_cancels_order)
        // A single button with no listener, so pressing it only closes the dialog.
        builder.e(R.string.clear, null)
        (builder as w4.a).a.a_14 = false
        val dialog: Dialog = builder.a()

        // The previous dialog is dismissed first, so only one dialog is on screen.
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    // Shows a non-cancelable dialog whose positive button runs the given action
    private fun showDialog(message: Int, onPositiveClick: View.OnClickListener) {
        val builder = ze2(X6())
        builder.g(R.string.application_name)
        builder.c(message)
        (builder as w4.a).a.a_14 = false
        builder.e(R.string.go_on, null)
        val dialog: w4 = builder.b()
        dialog.d(-1).setOnClickListener(onPositiveClick)

        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    override fun onMapShown() {
        presenterHolder.get().presenter().setVisible(true)
    }

    companion object {

        /**
         * Fine and coarse location are requested together. settingsLauncher reports Granted only
         * when hasPermissions passes for this same array.
         */
        @JvmField
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    override fun y6() {
        super.y6()

    }
}
