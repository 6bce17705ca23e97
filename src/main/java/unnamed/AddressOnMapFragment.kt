/*
 * Shows a full-screen dialog where the user picks an address by moving a map under a fixed pin. A
 * lazily built presenter combines an AddressMapStore with a LocationManager, and both go into one
 * CompositeDisposable. onCreate binds the store's state to the map delegate and starts the
 * location manager, which creates the presenter first. Each MapState then reaches render, which
 * moves the buttons, animates the pin, sets the header text, updates the tile overlay and toggles
 * the my-location layer. The map delegate creates the tile overlay when the map is ready and
 * clears it when the map is released.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.isGone
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R
import map.FragmentServiceMapDelegate
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.utils.locationmanager.LocationManager
import ru.syrelio.view.insets.WindowInsets
import unnamed.AddressMapStore.MapState
import unnamed.MarkerAnimationController.Phase as PinnerState

internal class AddressOnMapFragment
  : BaseDialogFragment(R.layout.screen_address_on_map_selector),
        OrderActions,
        AddressMapView {

  // Set in the map-ready callback and reset in the release callback, so it is null whenever no map
  // is attached and render then skips the overlay update.
  private var mapController: MapTileOverlayProvider? = null
  private val dialogDelegate = DialogDelegate(this)

  // Nothing here runs until the first get(), which is normally the call in onCreate. Because the
  // store and the location manager are both added to cd, disposing that composite releases both.
  private val presenterProvider: PresenterHolder<AddressOnMapPresenter> =
    createLazyProvider(this) {
      val application = requireActivity().application
      val component = findDependency<AddressOnMapComponent>()
      val gk = findDependency<AppComponent>()
      val pk = findDependency<Stateful>()
      // The cast throws if the argument is absent, and newInstance is what puts it there.
      val location = requireArguments().getParcelable<GeoPoint>(
        LOCATION_EXTRA
      ) as GeoPoint
      // This one instance is shared by the store and the presenter, so the my-location button and
      // the store's location updates go through the same manager.
      val defaultLocationManager = LocationManager(application)
      val viewModel = AddressMapStore(
        component,
        location,
        RouteSource(
          gk.localConfigStore(),
          gk.httpClient(),
          gk.gson()
        ),
        pk.eventQueue,
        gk.settings(),
        defaultLocationManager,
        gk.localConfigStore()
      )
      val cd = CompositeDisposable()
      cd.add(viewModel)
      cd.add(defaultLocationManager)
      AddressOnMapPresenterImpl(
        mapViewModel = viewModel,
        defaultLocationManager = defaultLocationManager,
        cd = cd
      )
    }

  // The first callback styles the map, enables gestures and creates the overlay; the second clears
  // the overlay and drops the reference.
  private val mapDelegate: ScreenViewModel = FragmentServiceMapDelegate(
    this,
    R.id.mapView,
    { map ->
      map.setMapStyle(requireContext(), R.raw.google_map_style_main)
      map.setGesturesEnabled(true)
      mapController = DarkModeTileOverlay(
        map,
        requireContext()
      )
    },
    {
      mapController?.clear()
      mapController = null
    }
  )

  // Emitted by the Clear button of the dialog shown in onLocationChanged.
  override val clearEvents: EventSubject<UnitValue> = EventSubjectImpl()

  //////////////////////////////////////////////////////////////////////
  //                                                                  //
  //      М е т о д ы   ж и з н е н н о г о   ц и к л а               //
  //                                                                  //
  //////////////////////////////////////////////////////////////////////
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val backButton = requireView().findViewById<MaterialButton>(R.id.backButton)
    // The margin is read once, before any insets arrive, so each callback adds the inset to the
    // layout margin rather than to an earlier result: a margin of 16 with a top inset of 24 gives
    // 40 every time.
    val margin = (backButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin
    WindowInsets.observe(viewLifecycleOwner, object : InsetsListener2 {
      override fun applyTopInset(insets: Rect) {
        requireView().findViewById<MaterialButton>(R.id.backButton).updateMarginTop(
          margin + insets.top
        )
      }
    })
    requireView().findViewById<MaterialButton>(R.id.myLocationButton).setOnClickListener {
      presenterProvider.get().locationManager.handleLocationRequest(true)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This is the first get(), so the presenter is built here, after super.onCreate.
    presenterProvider.get().stateHost.bindLiveData(mapDelegate.state, this)
    presenterProvider.get().locationManager.init(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun render(state: Any) {
    state as MapState
    val pinnerState = state.pinnerState
    // True only in the STAND phase of the pin.
    val dragging = pinnerState == PinnerState.STAND
    // The header appears only in STAND and only when there is something to show; for example,
    // STAND with an error and no address shows the error text.
    val showAddressInHeader = dragging && (state.address != null || state.error != null)
    val showButtons = state.address != null
    requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).run {
      // Moves the back button and the bottom buttons depending on the pinner state
      val constraints = ConstraintSet()
      // Cloning the live layout first means only the connections changed below differ from what is
      // on screen.
      constraints.clone(this)
      // In STAND the back button's start is pinned to the parent start, keeping it visible;
      // otherwise its end is pinned to the parent start, so it sits past the left edge.
      if (dragging) {
        constraints.connect(R.id.backButton, END, -1, START)
        constraints.connect(R.id.backButton, START, PARENT_ID, START)
      } else {
        constraints.connect(R.id.backButton, START, -1, START)
        constraints.connect(R.id.backButton, END, PARENT_ID, START)
      }
      // Buttons come up only in STAND with an address. Otherwise myLocationButton's top goes to
      // the parent bottom and selectButton is chained below it, which pushes both off screen.
      if (dragging && showButtons) {
        constraints.connect(R.id.myLocationButton, TOP, -1, BOTTOM)
        constraints.connect(R.id.selectButton, TOP, -1, BOTTOM)
        constraints.connect(R.id.selectButton, BOTTOM, PARENT_ID, BOTTOM)
      } else {
        constraints.connect(R.id.myLocationButton, TOP, PARENT_ID, BOTTOM)
        constraints.connect(R.id.selectButton, BOTTOM, -1, BOTTOM)
        constraints.connect(R.id.selectButton, TOP, R.id.myLocationButton, BOTTOM)
      }
      val transition = AutoTransition().apply {
        setOrdering(TransitionSet.ORDERING_TOGETHER)
        addTarget(R.id.backButton)
        addTarget(R.id.myLocationButton)
        addTarget(R.id.selectButton)
        addTarget(R.id.titleText)
      }
      // This must come before applyTo so the constraint change is animated; in the reverse order
      // the views jump with no transition.
      TransitionManager.beginDelayedTransition(this, transition)
      constraints.applyTo(this)
    }
    requireView().findViewById<TextView>(R.id.titleText).isGone = !showAddressInHeader
    requireView().findViewById<LottieAnimationView>(R.id.pinnerImage).run {
      // The controller is cached in the view's tag, so it is created on the first render and
      // reused by later ones.
      var handler = tag as? MarkerAnimationController
      if (handler == null) {
        handler = MarkerAnimationController(this, null)
        tag = handler
      }
      // A new phase is always recorded on the controller, but it is applied only when the
      // controller reports bound.
      if (pinnerState != handler.phase) {
        handler.phase = pinnerState
        if (handler.bound) {
          handler.applyPhase(pinnerState)
        }
      }
    }
    requireView().findViewById<TextView>(R.id.titleText).setTextIfChanged(
      text = state.error?.let {
        this@AddressOnMapFragment.getString(
          when (it) {
            is WrappedIOException -> R.string.network_unavailable
            is ResolveAddressException -> R.string.client_filling_order_address_not_found_error_title
            is UnexpectedStateException -> R.string.client_filling_order_project_not_found_error_title
            is StatusException2 -> R.string.client_filling_order_project_only_drivers_registration_error_title
            else -> R.string.something_went_wrong
          }
        )
      } ?: state.address?.let {
        AddressFormatter.formatFullAddress(it, requireContext())
      }
    )
    mapController?.setTileTemplate(state.overlay)
    // Any exception from reading or setting the my-location layer is swallowed, so render never
    // fails at this step.
    runCatching {
      if (requireMap().isMyLocationEnabled != state.myLocationEnabled) {
        requireMap().isMyLocationEnabled = state.myLocationEnabled
      }
    }
  }

  override val selectButtonClicks: SubscribableSource<UnitValue>
    get() = ClickObservable<UnitValue>(requireView().findViewById<MaterialButton>(R.id.selectButton))

  override fun onLocationChanged(project: Project?) {
    // Without a project the default locale's country is used; otherwise the country comes from the
    // project's language tag, falling back to the default when that tag has no locale.
    val country = if (project == null) {
      LanguageTag.DEFAULT_LOCALE.country
    } else {
      val localeTag = project.settings.languageTag
      LanguageTag(localeTag).locale?.country
        ?: LanguageTag.DEFAULT_LOCALE.country
    }
    val washCountry = country
      .let { enumValues<Country2Code>().take(3).find { item -> item.code.equals(it, true) } }
      ?: Country2Code.RUSSIA
    // The warning appears only for BANGLADESH, and only when the screen was opened with
    // TO_ADDRESSES set to true.
    if (washCountry == Country2Code.BANGLADESH && requireArguments().getBoolean(TO_ADDRESSES)) {
      val dialog = AlertDialogBuilder(requireContext())
        .setTitle(R.string.address_dialog_title)
        .setMessage(R.string.not_exact_address_to_dialog_message)
        .setPositiveButton(R.string.clear) { _, _ ->
          clearEvents.emit(UnitValue.INSTANCE)
        }
        .create()
      // Any dialog already held by the delegate is dismissed before the new one is stored, so at
      // most one is held at a time.
      dialogDelegate.dialog?.dismiss()
      dialogDelegate.dialog = dialog
      dialog.show()
    }
  }

  override fun moveCameraTo(location: GeoPoint, animated: Boolean) {
    // The camera always lands at zoom 17, whatever the current zoom.
    requireMap().moveTo(
      location,
      17f,
      animated
    )
  }

  fun requireMap(): CarouselView = mapDelegate.presenter

  // distinct() drops every event equal to any event already emitted, not just consecutive repeats.
  override fun getMapStates(): Observable<MapEvent> = mapDelegate.events.distinct()

  override fun getAllEvents(): SubscribableSource<UnitValue> =
    ClickObservable<UnitValue>(requireView().findViewById<MaterialButton>(R.id.backButton))

  override fun getPresenterProvider() = presenterProvider

  override fun getTheme(): Int {
    return R.style.Theme_Dialog_FullScreen_Transparent
  }

  companion object {

    private const val LOCATION_EXTRA = "LOCATION"
    private const val TO_ADDRESSES = "TO_ADDRESSES"

    //////////////////////////////////////////////////////////////////////
    //                                                                  //
    //      ф а б р и ч н ы е   м е т о д ы                             //
    //                                                                  //
    //////////////////////////////////////////////////////////////////////
    @JvmStatic
    fun newInstance(location: GeoPoint, toAddresses: Boolean): AddressOnMapFragment {
      return AddressOnMapFragment().apply {
        // An existing arguments bundle is reused, and only these two keys are written into it.
        arguments = (arguments ?: Bundle()).apply {
          putParcelable(LOCATION_EXTRA, location)
          putBoolean(TO_ADDRESSES, toAddresses)
        }
      }
    }
  }

}
