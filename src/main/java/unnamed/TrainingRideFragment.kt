/*
 * Drives a practice ride-order screen with a map, a bottom sheet, driver details and a price, all
 * built from the fragment's arguments. A lazily built component holds a view model that pushes
 * states into renderState. renderState switches between a searching layout and a driver-accepted
 * layout by changing control visibility, sheet peek height, map style, toolbar titles and price.
 * User input goes back out through the two event subjects, fired from the test dialogs, and
 * through the merged button clicks. The map delegate creates the route overlays when the map is
 * ready and drops them on cleanup.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.Px
import androidx.annotation.RawRes
import androidx.core.view.forEach
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_client_order.*
import map.ChildFragmentServiceMapDelegate
import ru.syrelio.navigation.attach
import ru.syrelio.ui.kit.CarInfoView
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.insets.WindowInsets

class TrainingRideFragment : BaseFragment(R.layout.screen_client_order), OrderActions, ClientOrderView {

    /**
     * Nothing here runs until the provider is first read, which happens in onCreate. It reads the
     * "PRICE" int and the "TARIFF" serializable from the arguments, so a missing "TARIFF" makes
     * the cast throw. checkNotNull throws if the result dependency can't be found. The one
     * NavigationContainer is handed to both the view model and the component, so the container
     * attached in onCreate is the same one the view model navigates through.
     */
    private val viewModelProvider = createLazyProvider {
        val ride = requireArguments().getInt("PRICE")
        val project = findDependency<AppComponent>()
        val resultProvider = checkNotNull(findDependency(this, TrainingRideResultDependency::class.java, true))
        val orderType = requireArguments().getSerializable("TARIFF") as OrderType
        val navigationContainer = NavigationContainer()
        val component = RideOrderComponent(
            RideOrderViewModel(
                navigationContainer,
                ride,
                project.appSettings(),
                resultProvider,
                orderType
            ),
            navigationContainer
        )
        component
    }

    /**
     * Emitted from the test dialogs' buttons and exposed to the presenter through getDismissEvents
     * and getOrderEvents below.
     */
    private val dismissEvents = EventSubjectImpl<UnitValue>()
    private val orderEvents = EventSubjectImpl<UnitValue>()
    /**
     * Both overlays exist only between onMapReady and cleanup. Outside that window they are null,
     * so the ?.clear() calls in setControlsVisibility do nothing.
     */
    private var routeOverlay: MapMarkers? = null
    private var mapOverlay: SelectionCallbacks? = null
    /**
     * Holds the raw map style resource last applied, so setMapStyle can skip a repeated setStyle
     * call.
     */
    private var currentLayoutRes: Int? = null

    private val dialogDelegate = DialogDelegate(this)

    override fun getOrderEvents(): SubscribableSource<UnitValue> = orderEvents

    override fun getDismissEvents(): SubscribableSource<UnitValue> = dismissEvents

    /**
     * Binds the map's lifecycle to this fragment through two callbacks: one builds the overlays
     * and positions the camera, the other tears them down. mapController below reads its
     * presenter.
     */
    private val mapDelegate: ScreenViewModel = ChildFragmentServiceMapDelegate(
        this,
        object : MapReadyCallback {
            // Turns off the map's loading indicator and creates both overlays. It then moves the
            // camera, at zoom 15 and without animation, to the first route item's geoPoint, or to
            // the project's location when that point is null.
            override fun onMapReady(ww: CarouselView) {
                ww.setLoading(false)

                mapOverlay = MapRouteRenderer(requireContext(), 56, ww, false)

                routeOverlay = RouteAnimator(ww, requireContext())
                ww.moveTo(CollectionUtils.firstItem(route).geoPoint ?: project.location, 15f, false)
            }
        },
        object : MapCallback {
            // Re-enables scrolling, then clears and nulls both overlays so later visibility
            // updates don't touch overlays of a map that is gone.
            override fun cleanup(ww: CarouselView) {
                ww.setScrollEnabled(true)

                mapOverlay?.clear()
                mapOverlay = null
                routeOverlay?.clear()
                routeOverlay = null
            }
        }
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so the next view's map gets its style applied again, even when the resource id is
        // unchanged.
        currentLayoutRes = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout margin is captured once, so each inset dispatch adds insets.top to the base
        // value instead of piling up. For example, a base of 16 px with a 24 px inset gives 40 px,
        // and dispatching the same inset again leaves 40 px. The inequality check skips
        // requestLayout when nothing changed.
        val originMenuTopMargin = (menuButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        WindowInsets.instance.subscribe(viewLifecycleOwner, InsetsListener2 { insets ->
            val destMenuTopMargin = originMenuTopMargin + insets.top
            if ((menuButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin != destMenuTopMargin) {
                (menuButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin = destMenuTopMargin
                menuButton.requestLayout()
            }
        })

        bottomSheetContentView.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The payment icon and label both come from the "PAYMENT_METHOD" argument, and the label
        // is resolved against the current context.
        val paymentMethodTextView = paymentMethodText
        val paymentMethodIconRes = paymentMethodIcon(paymentMethod)
        paymentMethodTextView.setStartDrawable(ResourcesUtil.getDrawable(paymentMethodTextView.context, paymentMethodIconRes))
        paymentMethodText.updateText(paymentMethodName(paymentMethod).resolve(requireContext()))
        dragIndicatorView.setupWithBottomSheet(bottomSheetBehavior)
        // setOnClickListener replaces any earlier listener, so every ViewGroup in the sheet's tree
        // ends up with the collapse listener set by this call.
        attachSheetClickListeners(bottomSheetView, bottomSheetBehavior)

        // The cast throws if the parent fragment is null or doesn't implement
        // OnMyLocationClickListener. After notifying the parent, the sheet collapses so the map is
        // visible.
        myLocationButton.setOnClickListener {
            (parentFragment as OnMyLocationClickListener).onMyLocationClick()
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Walks the view tree depth-first. It gives every ViewGroup, starting with the passed view, a
     * listener that collapses the sheet; plain leaf views are left untouched.
     */
    private fun attachSheetClickListeners(view: View, behavior: BottomSheetBehavior<NestedScrollView>) {
        if (view is ViewGroup) {
            view.setOnClickListener {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            for (index in 0 until view.childCount) {
                val child = view.getChildAt(index)
                attachSheetClickListeners(child, behavior)
            }
        }
    }

    /**
     * The dialog's button emits one order event and then closes the dialog. The dialog is handed
     * to dialogDelegate before show().
     */
    override fun showTestOrderDialog() {
        val dialog = TestOrderDialog(requireContext()).apply {
            setMessage(getString(R.string.message_test_client_order))
            setButtonText(getString(R.string.next))
            setOnButtonClickListener {
                orderEvents.onResult(UnitValue.INSTANCE)
                dismiss()
            }
        }
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    /**
     * Same shape as the test-order dialog, but its button emits a dismiss event instead of an
     * order event.
     */
    override fun showEndTestDialog() {
        val dialog = TestOrderDialog(requireContext()).apply {
            setMessage(getString(R.string.end_message_test_client_order))
            setButtonText(getString(R.string.close))
            setOnButtonClickListener {
                dismissEvents.onResult(UnitValue.INSTANCE)
                dismiss()
            }
        }
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    override fun showTestRideUnavailable() {
        Snackbar.make(
            requireView(), getString(R.string.not_available_on_test_ride), Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Combines the clicks of nine buttons into one stream of Unit values; which button was pressed
     * is not carried.
     */
    override fun createButtonAnimations(): SubscribableSource<Unit> = merge(
        changePriceButton.clicks(),
        cancelOrderButton.clicks(),
        paymentButton.clicks(),
        carButton.clicks(),
        routeButton.clicks(),
        chatButton.clicks(),
        callButton.clicks(),
        sberbankButton.clicks(),
        menuButton.clicks(),
    )

    /**
     * Every flag defaults to false, so a caller names only what should show and everything else
     * becomes GONE. The overlay flags work differently: false clears that overlay, while true
     * leaves it as it is and draws nothing.
     */
    private fun setControlsVisibility(
        menuVisible: Boolean = false,
        mapOverlayShown: Boolean = false,
        routeOverlayShown: Boolean = false,
        pulseVisible: Boolean = false,
        routeButtonVisible: Boolean = false,
        carButtonVisible: Boolean = false,
        myLocationVisible: Boolean = false,
        dragIndicatorVisible: Boolean = false,
        toolbarVisible: Boolean = false,
        rateBarVisible: Boolean = false,
        rateChipsVisible: Boolean = false,
        rateCommentVisible: Boolean = false,
        driverLayoutVisible: Boolean = false,
        carInfoVisible: Boolean = false,
        paymentLayoutVisible: Boolean = false,
        sberbankButtonVisible: Boolean = false,
        orderDetailsVisible: Boolean = false,
        routeLayoutVisible: Boolean = false,
        changePriceVisible: Boolean = false,
        cancelOrderVisible: Boolean = false,
        footerDividerVisible: Boolean = false,
        rateOrderVisible: Boolean = false,
        loaderVisible: Boolean = false,
        recommendationVisible: Boolean = false,
        changePriceOfRouteVisible: Boolean = false,
    ) {
        menuButton.visibility = if (menuVisible) View.VISIBLE else View.GONE

        if (!mapOverlayShown) mapOverlay?.clear()
        if (!routeOverlayShown) routeOverlay?.clear()

        pulseView.visibility = if (pulseVisible) View.VISIBLE else View.GONE
        routeButton.visibility = if (routeButtonVisible) View.VISIBLE else View.GONE
        carButton.visibility = if (carButtonVisible) View.VISIBLE else View.GONE
        myLocationButton.visibility = if (myLocationVisible) View.VISIBLE else View.GONE
        dragIndicatorView.visibility = if (dragIndicatorVisible) View.VISIBLE else View.GONE

        toolbar.visibility = if (toolbarVisible) View.VISIBLE else View.GONE

        rateBarLayout.visibility = if (rateBarVisible) View.VISIBLE else View.GONE
        rateChipsLayout.visibility = if (rateChipsVisible) View.VISIBLE else View.GONE
        rateCommentInputLayout.visibility = if (rateCommentVisible) View.VISIBLE else View.GONE

        driverLayout.visibility = if (driverLayoutVisible) View.VISIBLE else View.GONE
        carInfoView.visibility = if (carInfoVisible) View.VISIBLE else View.GONE
        paymentLayout.visibility = if (paymentLayoutVisible) View.VISIBLE else View.GONE
        sberbankButton.visibility = if (sberbankButtonVisible) View.VISIBLE else View.GONE
        orderDetailsButton.visibility = if (orderDetailsVisible) View.VISIBLE else View.GONE
        routeLayout.visibility = if (routeLayoutVisible) View.VISIBLE else View.GONE

        changePriceButton.visibility = if (changePriceVisible) View.VISIBLE else View.GONE
        cancelOrderButton.visibility = if (cancelOrderVisible) View.VISIBLE else View.GONE
        footerDividerView.visibility = if (footerDividerVisible) View.VISIBLE else View.GONE


        rateOrderButton.visibility = if (rateOrderVisible) View.VISIBLE else View.GONE
        loaderView.visibility = if (loaderVisible) View.VISIBLE else View.GONE
        recommendationText.visibility = if (recommendationVisible) View.VISIBLE else View.GONE

        changePriceOfRouteButton.visibility =
            if (changePriceOfRouteVisible) View.VISIBLE else View.GONE
    }

    /**
     * Each title is written only when it differs, which avoids redundant toolbar updates on
     * repeated renders. A null subtitle removes the subtitle.
     */
    private fun setToolbarTitles(@NonNull title: String, @Nullable subtitle: String?) {
        if (toolbar.title != title) {
            toolbar.title = title
        }
        if (toolbar.subtitle != subtitle) {
            toolbar.subtitle = subtitle
        }
    }

    /**
     * When needDiv is set, the price is in hundredths; for example, 12550 becomes 125.5 before
     * formatNumber and the currency symbol are applied. The enabled flag is set on paymentButton
     * and on each of its direct children.
     */
    private fun updatePrice(price: Int, project: Project, enabled: Boolean = true) {
        val priceValue = if (project.needDiv) price.toFloat() / 100 else price.toFloat()
        priceText.updateText(
            getString(
                R.string.price_pattern, formatNumber(priceValue), project.currencySymbol
            )
        )
        paymentButton.isEnabled = enabled
        paymentButton.forEach { it.isEnabled = enabled }
    }

    /**
     * Work happens only when the peek height changes: the peek animates, the map gets bottom
     * padding equal to the peek, and the camera is refreshed. The pulse moves up by half the peek,
     * so a 300 px peek gives a translationY of -150. That keeps the pulse at the center of the map
     * area left above the sheet.
     */
    private fun setSheetState(
        @Px peekHeight: Int,
        @BottomSheetBehavior.State expandedState: Int? = null
    ) {
        if (bottomSheetBehavior.peekHeight != peekHeight) {
            bottomSheetBehavior.setPeekHeight(peekHeight, true)
            mapController.setPadding(0, 0, 0, peekHeight)
            mapController.updateCamera(false)
            pulseView.translationY = -(peekHeight / 2f)
        }
    }

    /**
     * Calls setStyle only when the resource differs from the cached one, so repeated renders of
     * the same state don't reload the style.
     */
    private fun setMapStyle(@RawRes mapStyleRes: Int) {
        if (currentLayoutRes == null || mapStyleRes != currentLayoutRes) {
            currentLayoutRes = mapStyleRes
            mapController.setStyle(requireView().context, mapStyleRes)
        }
    }

    /**
     * The cast throws for anything other than RideOrderViewModel.State. Only the FREE and ACCEPT
     * values of state.orderType change the screen here.
     */
    override fun renderState(o: Any) {
        val state = o as RideOrderViewModel.State
                when (state.orderType) {
            OrderState.FREE -> {
                setMapStyle(R.raw.google_map_style_search)
                // 117 dp is converted to pixels for the searching layout; in ACCEPT a taller 196
                // dp peek leaves room for the driver block.
                setSheetState(peekHeight = dpToPx(requireContext(), 117f).toInt())
                mapController.setLoading(false)
                setControlsVisibility(
                    menuVisible = true,
                    mapOverlayShown = true,
                    pulseVisible = true,
                    dragIndicatorVisible = true,
                    toolbarVisible = true,
                    paymentLayoutVisible = true,
                    routeLayoutVisible = true,
                    changePriceVisible = true,
                    cancelOrderVisible = true,
                    recommendationVisible = false
                )
                setToolbarTitles(
                    getString(R.string.search_title), getString(R.string.search_subtitle)
                )
                updatePrice(state.price, project)
            }

            OrderState.ACCEPT -> {
                setMapStyle(R.raw.google_map_style_main)
                mapController.setScrollEnabled(true)

                // The extra payment button shows only when the payment argument is the
                // SberbankMethod subtype.
                val isSberbankPayment = paymentMethod is PaymentMethod.SberbankMethod
                setSheetState(peekHeight = dpToPx(requireContext(), 196f).toInt())
                setControlsVisibility(
                    menuVisible = true,
                    mapOverlayShown = true,
                    routeOverlayShown = true,
                    driverLayoutVisible = true,
                    carButtonVisible = true,
                    myLocationVisible = true,
                    toolbarVisible = true,
                    routeLayoutVisible = true,
                    cancelOrderVisible = true,
                    dragIndicatorVisible = true,
                    carInfoVisible = true,
                    paymentLayoutVisible = true,
                    sberbankButtonVisible = isSberbankPayment
                )
                // The arrival time inserted into the title is the fixed value 5, not read from
                // state.
                setToolbarTitles(
                    getString(R.string.client_driver_found_driving_with_arrival_time, 5), null
                )

                // The block runs only when both driverOffer and its driver are non-null, so
                // without a driver the avatar, name, rating, car info and price are not refreshed.
                // The rating uses two decimals in the default locale; for example, 4.876 becomes
                // "4.88", with a comma on some locales.
                state.driverOffer?.driver?.apply {
                    avatarImage.setImageResource(getAvatarResId(avatarUrl))
                    nameText.updateText(fullName)
                    ratingText.updateText(String.format("%.2f", rating))
                    carInfoView.setInfo(CarInfoView.CarInfo(
                        vehicle.namedColor,
                        vehicle.brand,
                        vehicle.model,
                        vehicle.gosNumber,
                        vehicle.vehicleType.carIconRes()
                    ))
                    updatePrice(state.price, project)
                }
            }
        }
    }

    override fun getPresenterProvider(): PresenterHolder<RideOrderPresenter> =
        viewModelProvider

    /**
     * viewModelProvider.get() builds the component on first call, so both the router and the
     * navigation container exist before the view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the router to this fragment's start and stop.
        viewModelProvider.get().router.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)

        viewModelProvider.get().navigationContainer.attach(this)
    }

    /**
     * Each of these getters recomputes on every access. The argument getters unparcel again each
     * time and throw on a missing key through !! or requireNotNull; route also casts each element
     * to ItemType. bottomSheetBehavior is looked up from bottomSheetView, so it is valid only
     * while the view exists.
     */
    private val mapController: CarouselView get() = mapDelegate.presenter
    private val bottomSheetBehavior: BottomSheetBehavior<NestedScrollView> get() = BottomSheetBehavior.from(bottomSheetView)
    private val project: Project get() = requireArguments().getParcelable("PROJECT")!!
    private val route: List<ItemType> get() = requireNotNull(requireArguments().getParcelableArray("ROUTE")).map { it as ItemType }
    private val paymentMethod: PaymentMethod get() = requireArguments().getParcelable("PAYMENT_METHOD")!!
}
