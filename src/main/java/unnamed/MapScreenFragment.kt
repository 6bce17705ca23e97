/*
 * Hosts the pre-create-order screen over a map: it builds an OrderFlowStore presenter from
 * dependencies found up the fragment tree, exposes click streams and map events to it, and draws
 * each state it emits. In onCreate the presenter is bound to this view and to the map delegate's
 * state, and the navigator is attached. renderState rebuilds the layout's constraints, visibility
 * and texts on every call. onMapReady styles the map and keeps the menu button below the top
 * system inset.
 */
package unnamed

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.UNSET
import androidx.core.view.GravityCompat
import androidx.core.view.isGone
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_pre_create_order.*
import map.ChildFragmentServiceMapDelegate
import ru.syrelio.navigation.attach
import ru.syrelio.view.insets.WindowInsets
import unnamed.MarkerAnimationController.Phase as PinnerState
import unnamed.OrderFlowStore.State as OrderFlowState

class MapScreenFragment : BaseFragment(R.layout.screen_pre_create_order), ComponentOwner<ComponentHolder>, MapScreen {

    /**
     * The same NavigationContainer instance fills two argument slots of OrderFlowStore and is
     * stored next to it in ComponentAccess.
     */
    private val presenterHolder: PresenterHolder<ComponentHolder> = providePresenter(this) {
        // A missing dependency fails at once with an error naming its class.
        val coreDeps = (findDependency(this, AppComponent::class.java, false)
            ?: error("Dependency for class: ${AppComponent::class.java} not found"))
        val navigator = NavigationContainer()
        val addressResolver = RouteSource(coreDeps.localConfigStore(), coreDeps.httpClient(), coreDeps.gson())
        // The create-order screen goes into the map's overlay container (the parent's Stateful).
        val overlay = (findDependency(this, Stateful::class.java, true)
            ?: error("Dependency for class: ${Stateful::class.java} not found"))
        // overlay.getState() is read once here, when the presenter is built.
        val presenter = OrderFlowStore(
            coreDeps.localConfigStore(),
            addressResolver,
            coreDeps.settings(),
            navigator,
            overlay.getState(),
            navigator,
            coreDeps.profileStore()
        )
        ComponentAccess(presenter, navigator)
    }

    /**
     * The first callback forwards the ready map to onMapReady; the second does nothing.
     */
    private val mapDelegate = ChildFragmentServiceMapDelegate(
        this,
        { map -> onMapReady(map) },
        { }
    )

    override fun getMapEvents(): Observable<MapEvent>
        = mapDelegate.events.asEventStream()

    override fun componentHolder(): PresenterHolder<ComponentHolder>
        = presenterHolder

    override fun updateMapPosition(point: GeoPoint, zoom: Float)
        = mapDelegate.presenter.moveTo(point, zoom, true)

    /**
     * Each call wraps the view in a new ClickObservable.
     */
    override fun getToTarget(): Observable<Unit> = ClickObservable(toLayout)

    override fun getEntranceTarget(): Observable<Unit> = ClickObservable(entranceButton)

    override fun getFromTarget(): Observable<Unit> = ClickObservable(fromLayout)

    override fun getBecomeDriverTarget(): Observable<Unit> = ClickObservable(becomeDriverButton)

    override fun showMessage(message: UiText) {
        // Only UiText.ResourceText is accepted; any other subtype throws ClassCastException here.
        Snackbar.make(
            requireView(),
            (message as UiText.ResourceText).resolve(requireContext()),
            Snackbar.LENGTH_SHORT
        ).apply {
            anchorView = contentLayout
        }.show()
    }

    /**
     * Five flags are derived first. For example, pinnerState STAND with from null and error a
     * RequestBecomeDriverException gives showMyLocationButton false but canBackToMyLocation and
     * requestBecomeDriver true.
     */
    override fun renderState(state: OrderFlowState) = with(state) {
        val showMyLocationButton = pinnerState == PinnerState.STAND && from != null
        val showTitle = hasSourceOrError()
        val canBackToMyLocation = pinnerState == PinnerState.STAND && (from != null || error is RequestBecomeDriverException)
        val requestBecomeDriver = error is RequestBecomeDriverException
        // The search-time window needs a time, a source or error, and no error, so an error always
        // hides it.
        val showSearchTimeInfoWindow = driverSearchTime != null && hasSourceOrError() && error == null
        with(constraintLayout) {
            // Cloning the current layout means only the connections set below change; every other
            // constraint stays as laid out.
            val constraintSet = ConstraintSet().apply { clone(this@with) }
            // With neither the location button nor become-driver mode, the button's top goes to
            // the parent's bottom edge, below the screen, and contentLayout hangs from the
            // button's bottom.
            if (!showMyLocationButton && !requestBecomeDriver) {
                constraintSet.connect(R.id.myLocationButton, TOP, PARENT_ID, BOTTOM)
                constraintSet.connect(R.id.contentLayout, BOTTOM, UNSET, BOTTOM)
                constraintSet.connect(R.id.contentLayout, TOP, R.id.myLocationButton, BOTTOM)
            } else {
                with(constraintSet) {
                    connect(R.id.myLocationButton, TOP, UNSET, BOTTOM)
                    connect(R.id.contentLayout, TOP, UNSET, BOTTOM)
                    connect(R.id.contentLayout, BOTTOM, PARENT_ID, BOTTOM)
                }
            }

            // Become-driver mode swaps the from/to rows for becomeDriverLayout; the button inside
            // is hidden for users who already drive.
            fromLayout.isGone = requestBecomeDriver
            toLayout.isGone = requestBecomeDriver
            becomeDriverLayout.isGone = requestBecomeDriver.not()
            becomeDriverButton.isGone = isDriver

            // When true, menuButton starts at the parent's start edge; otherwise its end sits at
            // that edge, which puts it outside the left side.
            if (canBackToMyLocation) {
                with(constraintSet) {
                    connect(R.id.menuButton, END, UNSET, START)
                    connect(R.id.menuButton, START, PARENT_ID, START)
                }
            } else {
                with(constraintSet) {
                    connect(R.id.menuButton, START, UNSET, START)
                    connect(R.id.menuButton, END, PARENT_ID, START)
                }
            }

            // With duration 0 the listed views jump to their new places, and no other view is part
            // of the transition.
            val autoTransition: Transition = AutoTransition().apply {
                duration = 0
                addTarget(R.id.menuButton)
                addTarget(R.id.myLocationButton)
                addTarget(R.id.contentLayout)
                addTarget(R.id.titleText)
                addTarget(R.id.infoWindowLayout)
            }
            // beginDelayedTransition must run before applyTo and the visibility changes below, or
            // they are not captured.
            TransitionManager.beginDelayedTransition(this, autoTransition)
            constraintSet.applyTo(this)
            titleText.isGone = showTitle.not()
            infoWindowLayout.isGone = showSearchTimeInfoWindow.not()

            // The animation controller is kept in the pinner view's tag
            val markerTag = pinnerImage.tag
            // One controller is made per pinner view and reused on later renders; a new phase is
            // only applied to the view once the controller is bound.
            var markerController = markerTag as? MarkerAnimationController
            if (markerController == null) {
                markerController = MarkerAnimationController(pinnerImage, null)
                pinnerImage.tag = markerController
            }
            if (pinnerState != markerController.phase) {
                markerController.phase = pinnerState
                if (markerController.bound) {
                    markerController.applyPhase(pinnerState)
                }
            }

            // Example: a ResolveAddressException shows the address-not-found title, while a
            // RequestBecomeDriverException or no error yields null, so the short address of from
            // is shown, or nothing when from is null.
            val titleTextText = when (error) {
                is NetworkException -> R.string.network_unavailable
                is ResolveAddressException -> R.string.client_filling_order_address_not_found_error_title
                is CreateOrderProjectOrderNotFoundException -> R.string.client_filling_order_project_not_found_error_title
                is RequestBecomeDriverException -> null
                is Throwable -> R.string.something_went_wrong
                else -> null
            }
            titleText.textIfChanged = titleTextText?.let { getString(it) }
                ?: from?.formatShortAddress(requireContext())
            val arrivalTime = infoWindowLayout.findViewById<TextView>(R.id.infoWindowText)
            // A zero search time is shown as one minute
            arrivalTime.text = getString(
                R.string.driver_search_time_min,
                if (driverSearchTime?.toMinutes() == 0L) 1 else driverSearchTime?.toMinutes()
            )
            // textIfChanged is used here, as for the title and the entrance button.
            fromText.textIfChanged = from?.formatShortAddress(requireContext())

            // Example: needSeparator true with entrance "3" formats the pattern with "3"; true
            // with no entrance gives the plain entrance title; false gives the entrance itself or
            // where-to-go.
            entranceButton.textIfChanged = when {
                from?.needSeparator == true -> from.entrance?.let { getString(R.string.client_filling_order_entrance_title_pattern, it) }
                    ?: getString(R.string.client_filling_order_entrance_title)
                from != null -> from.entrance ?: getString(R.string.client_filling_order_where_to_go)
                else -> getString(R.string.client_filling_order_where_to_go)
            }
            becomeDriverButton.setLoading(loading)
        }
    }

    /**
     * The presenter is bound for the CREATE_DESTROY period, so it stays bound from here until the
     * fragment is destroyed; the cast of store is unchecked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        bindPresenter(presenterHolder.get().store as StateHost<OrderFlowStore.State, MapScreen>, mapDelegate.state, this, BindingPeriod.CREATE_DESTROY)
        val navigator = presenterHolder.get().provider
        navigator.attach(this)
    }

    /**
     * The padding is reset to zero and the main style is loaded from a raw resource before insets
     * are observed.
     */
    private fun onMapReady(map: CarouselView) {
        with(requireView()) {
            map.setPadding(0, 0, 0, 0)
            map.setMapStyle(context, R.raw.google_map_style_main)

            // The margin from the layout is read once, so each change sets base plus inset instead
            // of adding up: base 16 with inset 24 gives 40, and a later inset of 30 gives 46, not
            // 70.
            val topInset = ((menuButton.layoutParams as ViewGroup.MarginLayoutParams)).topMargin

            WindowInsets.observe(viewLifecycleOwner, object : WindowInsetsCallback {
                // Bottom insets are ignored; only the menu button's top margin follows insets.
                override fun onBottomInsetChanged(insets: Int, initial: Boolean) = Unit

                override fun onTopInsetChanged(insets: Int, initial: Boolean) {
                    (menuButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topInset + insets
                }
            })

            // The map screen under this one opens the drawer, or asks for a fix to go to the
            // user's location (as the order screen's buttons do).
            menuButton.setOnClickListener(ClickDispatcher2(0, this@MapScreenFragment))
            myLocationButton.setOnClickListener(ClickDispatcher2(1, this@MapScreenFragment))
        }
    }

    /** The screen its menu and my-location clicks go to: the map screen it is shown on. */
    val listener get() = parentFragment

    companion object {
        const val DEFAULT_ROW = 0
    }
}
