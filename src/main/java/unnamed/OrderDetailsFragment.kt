/*
 * Shows one order's details screen and is driven by an OrderDetailsPresenter, which calls render
 * with each new OrderDetailsFeature.State and handleError on failures. The fragment hands user
 * events back as observables: PublishEventRelay subjects for confirmed dialog answers and map
 * toggles, and view click and slider streams for the rest. State flows in through render, which
 * rewrites every view on each call, skips text that has not changed, and rebuilds the chip and
 * route lists only when a new list instance arrives. The map is run by FragmentServiceMapDelegate:
 * its ready callback creates the route renderer, tile overlay and car marker layer, and its
 * cleanup releases them, so render treats all three as optional. Buttons carry their current data
 * in View.tag (a phone number or an OrderAction), so the small listener classes read that data at
 * click time. Dialogs go through dialogDelegate, except the auto-distribution dialog, which the
 * fragment holds itself.
 */
package unnamed

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import com.airbnb.lottie.SystemAnimationsEnabledLottieView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import map.FragmentServiceMapDelegate
import ru.syrelio.ui.kit.CarInfoView
import ru.syrelio.ui.kit.LoaderButton
import ru.syrelio.ui.kit.payment.PaymentView
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.utils.dialog.LoaderDelegate
import ru.syrelio.view.insets.WindowInsets
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class OrderDetailsFragment : BaseFragment(), TimerView, OrderActions {

    init {
        // The layout resource is assigned in init, so the base class has it from construction on,
        // before any lifecycle callback runs.
        layoutRes = R.layout.screen_order_details
    }

    override fun getPresenterProvider(): PresenterHolder<OrderDetailsPresenter> = presenterProvider

    /**
     * Presenter factory: it looks up AppComponent, SessionStateSource, the notifier and the
     * progress holder through findDependency, reads the order and the nullable DISTANCE_TO_ORDER
     * parcelable written by newInstance, and builds one OrderDetailsFeature around them.
     */
    private val presenterProvider: PresenterHolder<OrderDetailsPresenter> =
        providePresenter(this) {
            val component = findDependency<AppComponent>()
            val dependency = findDependency<Dependency>()
            OrderDetailsPresenterImpl(
                OrderDetailsFeature(
                    order = order,
                    distance = requireArguments().getParcelable<Factor>("DISTANCE_TO_ORDER"),
                    ride = component.messenger(),
                    userSettings = component.profileStore(),
                    routeBuilder = RouteApi(component.httpClient(), component.gson()),
                    clientInfo = component.appSettings(),
                    router = findDependency<SessionStateSource>().taskQueue,
                    notifier = findDependency(RouteNotifier::class.java, true),
                    progressHolder = findDependency(ProgressHolder::class.java, true),
                )
            )
        }

    /**
     * Emitted by the toolbar navigation click (OrderDetailsClickListener kind 1) right after the
     * map view is hidden; the presenter receives it through getArrivalSubject.
     */
    val arrivalSubject: EventRelay<Unit> = PublishEventRelay()
    @JvmField val secondaryActionSubject: EventRelay<Unit> = PublishEventRelay()

    /**
     * Fires only from the Yes button of showCancelConfirmation, and No does nothing, so the
     * presenter sees a cancel request only after the user confirms.
     */
    private val cancelSubject: EventRelay<Unit> = PublishEventRelay()
    /**
     * Fires from the clear button of showErrorDialog unless notifyOnClear is false, as in
     * showOfferDeclined, and reaches the presenter through getDialogClearSubject.
     */
    private val dialogClearSubject: EventRelay<Unit> = PublishEventRelay()

    /**
     * Fires only from the delete button of showDeleteConfirmation, so a raw delete click
     * (getDeleteClicks) and a confirmed delete arrive on separate streams.
     */
    private val deleteConfirmSubject: EventRelay<Unit> = PublishEventRelay()

    /**
     * Fires from the magnifier button (kind 2) and from every map click set up in onMapReady;
     * getMapSubject returns it.
     */
    val mapReadySubject: EventRelay<Unit> = PublishEventRelay()

    /**
     * Public because ProgressCountdownRunnable closes the offer wait dialog through it when its
     * countdown reaches zero; every dialog except the auto-distribution one goes through it.
     */
    val dialogDelegate = DialogDelegate(this)
    /**
     * Shows the blocking loader while state.loadingDelete is true, as set at the end of render.
     */
    private val loaderDelegate = LoaderDelegate(this)

    /**
     * Built in onViewCreated, re-localized on each render with state.language and cleared in
     * onDestroyView; while it is null, createDateText is passed null text.
     */
    private var createDateFormatter: DatePattern? = null

    /**
     * These three map helpers exist only between onMapReady and cleanup, so every use of them in
     * render and onAnimationEnd goes through a safe call and does nothing while the map is absent.
     */
    private var mapRoute: SelectionCallbacks? = null
    private var routeOverlay: MapTileOverlayProvider? = null
    private var markerLayer: ListListener? = null
    private val mapDelegate = FragmentServiceMapDelegate(
        this,
        R.id.mapView,
        object : MapReadyCallback {
            // Each time a map becomes ready, the map is cleared and all three helpers are created
            // anew from it, replacing whatever the fields held before.
            override fun onMapReady(map: CarouselView) {
                map.setGesturesEnabled(true)
                map.setMapStyle(requireContext(), R.raw.google_map_style_main)
                map.clear()
                this@OrderDetailsFragment.mapRoute = MapRouteRenderer(
                    context = requireContext(),
                    paddingDp = 16,
                    holder = map,
                    fitStopsOnSet = false,
                    fitRouteOnSet = true,
                )
                this@OrderDetailsFragment.routeOverlay = DarkModeTileOverlay(
                    map,
                    requireContext(),
                )
                this@OrderDetailsFragment.markerLayer = CarMarkerLayer(
                    map,
                    requireContext(),
                )
                // mapReadySubject fires on each click on the map (as on the magnifier button): the
                // feature toggles the map panel.
                map.setOnMapClickListener {
                    this@OrderDetailsFragment.mapReadySubject.emit(Unit)
                }
            }
        },
        object : MapCallback {
            // Clears each helper's drawing and nulls its field, so a render that arrives after
            // cleanup skips the map instead of drawing into a released one.
            override fun cleanup(map: CarouselView) {
                mapRoute?.clear()
                mapRoute = null

                routeOverlay?.clear()
                routeOverlay = null

                markerLayer?.clear()
                markerLayer = null
            }
        })

    override fun getMapSubject(): Observable<Unit> =
        mapReadySubject

    /**
     * Kept outside dialogDelegate so that render can find it again and update its progress bar on
     * every state; it is set once when created and cleared only by dismissAutoDistributionDialog.
     */
    private var autoDistributionDialog: Dialog? = null

    /**
     * Read from the arguments on every access instead of being cached; the cast throws if the
     * ORDER argument is missing or is not a BaseOrder.
     */
    val order: BaseOrder
        get() = requireArguments().getParcelable<Parcelable>("ORDER") as BaseOrder

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Binding starts in onCreate, before the view exists, with period CREATE_DESTROY; it pairs
        // the presenter's binding with mapDelegate.state.
        bindPresenter(
            presenterProvider.get().binding,
            mapDelegate.state,
            this,
            BindingPeriod.CREATE_DESTROY,
        )
    }

    /**
     * Drops view-scoped objects: the formatter is rebuilt in the next onViewCreated, and the
     * auto-distribution dialog is dismissed so it does not stay on screen without the fragment's
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.createDateFormatter = null
        this.dismissAutoDistributionDialog()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Pads the toolbar's top by the current top window inset on each change; the subscription
        // is tied to viewLifecycleOwner.
        WindowInsets.instance.subscribe(
            viewLifecycleOwner,
            object : InsetsListener2 {
                override fun onInsetsChanged(rect: Rect) {
                    requireView().findViewById<Toolbar>(R.id.toolbar).updatePadding(top = rect.top)
                }
            })

        createDateFormatter = DatePattern.ofPattern(getString(R.string.order_detail_create_date_format))

        val context = requireContext()

        // All four row icons share one square bounds rect, iconSize on each side, taken from
        // dimenToFloat(16f) and truncated to Int; the bounds are set before each drawable is
        // attached.
        val iconSize = ResourcesUtil.dimenToFloat(context, 16f).toInt()
        val iconInset = Rect(0, 0, iconSize, iconSize)
        requireView().findViewById<TextView>(R.id.createDateText)
            .setDrawableStart(ResourcesUtil.requireDrawable(context, R.drawable.ic_access_time_24).apply { bounds = iconInset })
        requireView().findViewById<TextView>(R.id.distanceToFromText)
            .setDrawableStart(ResourcesUtil.requireDrawable(context, R.drawable.ic_location_24).apply { bounds = iconInset })
        requireView().findViewById<TextView>(R.id.distanceOfRouteText)
            .setDrawableStart(ResourcesUtil.requireDrawable(context, R.drawable.ic_distance_24).apply { bounds = iconInset })
        requireView().findViewById<TextView>(R.id.ratingText)
            .setDrawableStart(ResourcesUtil.requireDrawable(context, R.drawable.ic_star_filled_24).apply { bounds = iconInset })

        requireView().findViewById<Slider>(R.id.sliderView)
            .setLabelFormatter(object : LabelFormatter {
                // Slider label: the raw value is rounded to an Int, converted by toDisplayAmount
                // with the order info, formatted, and paired with the order currency through
                // price_pattern.
                override fun getFormattedValue(value: Float): String {
                    return getString(
                        R.string.price_pattern,
                        value.roundToInt().toDisplayAmount(order.getInfo()).formatNumber(),
                        order.getInfo().currency
                    )
                }
            })
        // Kind 0 dials the phone number that render stores in this button's tag; with a null tag
        // the click does nothing.
        requireView().findViewById<MaterialButton>(R.id.callButton).setOnClickListener(
            OrderDetailsClickListener(
                0,
                this
            )
        )
        // Kind 1 hides the map view, then emits arrivalSubject.
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener(OrderDetailsClickListener(1, this))
        // Kind 2 emits mapReadySubject, the same event that a click on the map itself sends.
        requireView().findViewById<MaterialButton>(R.id.magnifierButton)
            .setOnClickListener(OrderDetailsClickListener(2, this))
    }

    /**
     * Called with each new state and writes every view from it, so each branch that shows a view
     * must also hide it in the opposite case; otherwise stale content from an earlier state stays
     * visible.
     */
    override fun render(state: OrderDetailsFeature.State) {
        val context = requireContext()

        val title = state.title.resolve(context)
        // The title text is compared first, so an identical title does not reset the toolbar on
        // every state.
        if (requireView().findViewById<Toolbar>(R.id.toolbar).title != title) {
            requireView().findViewById<Toolbar>(R.id.toolbar).title = title
        }

        // Before onMapReady, or after cleanup, mapRoute is null and the route is skipped for this
        // state.
        mapRoute?.onItemsLoaded(state.route.points, state.drawingRoute)

        // The car marker is shown only for a driver with a known location on an order that is not
        // a CompletedOrderState; in every other case the marker layer is cleared. The marker id is
        // -1 and its color is the theme's colorOnSurface.
        if (state.userLastKnownLocation != null && order !is CompletedOrderState && state.userProfileMode == UserProfile.UserRole.DRIVER) {
            markerLayer?.onItems(
                listOf(
                    CarLocation(
                        -1,
                        state.userLastKnownLocation,
                        ResourcesUtil.resolveColor(requireContext(), R.attr.colorOnSurface),
                        state.userVehicleType
                    )
                )
            )
        } else {
            markerLayer?.clear()
        }

        // The formatter is re-localized with state.language each time, so a language change in
        // state reaches the date text without recreating the view.
        createDateFormatter =
            createDateFormatter?.localizeDate(getString(R.string.order_detail_create_date_format), state.language)
        requireView().findViewById<TextView>(R.id.createDateText)
            .setTextIfChanged(createDateFormatter?.format(state.createdAt))

        requireView().findViewById<TextView>(R.id.distanceOfRouteText)
            .setTextIfChanged(getString(R.string.distance_in_km_pattern, state.route.distance.format()))
        // distanceToOrder is optional: null hides the row entirely instead of showing an empty
        // distance.
        if (state.distanceToOrder != null) {
            requireView().findViewById<TextView>(R.id.distanceToFromText).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.distanceToFromText)
                .setTextIfChanged(getString(R.string.distance_in_km_pattern, state.distanceToOrder.format()))
        } else {
            requireView().findViewById<TextView>(R.id.distanceToFromText).visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.infoOrderLayout).visibility =
            if (state.distanceToOrderLoading) View.VISIBLE else View.GONE
        requireView().findViewById<SystemAnimationsEnabledLottieView>(R.id.orderDistanceLoader).visibility =
            if (!state.distanceToOrderLoading) View.VISIBLE else View.GONE

        // The client takes priority over the driver: when both are present only the client is
        // shown, and with neither the whole block is hidden.
        if (state.client != null) {
            requireView().findViewById<LinearLayout>(R.id.clientOrDriverLayout).visibility = View.VISIBLE
            loadAvatar(state.client.avatarUrl)
            requireView().findViewById<TextView>(R.id.nameText)
                .setTextIfChanged(state.client.name ?: getString(R.string.order_client_name_placeholder))

            requireView().findViewById<TextView>(R.id.ordersCountText).visibility =
                if (state.client.ordersCount != null) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.ordersCountText)
                .setTextIfChanged(getString(R.string.order_client_orders_count_pattern, state.client.ordersCount))

            requireView().findViewById<TextView>(R.id.ratingText).visibility =
                if (state.client.rating != null) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.ratingText)
                .setTextIfChanged(String.format("%.2f", state.client.rating))

            // The car view is shown only in the driver branch and is hidden here for clients.
            requireView().findViewById<CarInfoView>(R.id.carInfoView).visibility = View.GONE

            requireView().findViewById<MaterialButton>(R.id.callButton).visibility =
                if (state.client.phone != null) View.VISIBLE else View.GONE
            // The phone number, possibly null, is stored as the button's tag;
            // OrderDetailsClickListener kind 0 reads it back at click time.
            requireView().findViewById<MaterialButton>(R.id.callButton).tag = state.client.phone
        } else if (state.driver != null) {
            // Driver branch: ratingText is always visible and the orders count always hidden,
            // unlike the client branch, where both depend on nullable fields.
            requireView().findViewById<LinearLayout>(R.id.clientOrDriverLayout).visibility = View.VISIBLE
            loadAvatar(state.driver.avatarUrl)
            requireView().findViewById<TextView>(R.id.nameText)
                .setTextIfChanged(state.driver.fullName)

            requireView().findViewById<TextView>(R.id.ratingText)
                .setTextIfChanged(getString(R.string.driver_rating_pattern, state.driver.rating))

            requireView().findViewById<TextView>(R.id.ordersCountText).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.ratingText).visibility = View.VISIBLE
            requireView().findViewById<CarInfoView>(R.id.carInfoView).visibility = View.VISIBLE
            requireView().findViewById<CarInfoView>(R.id.carInfoView).setInfo(
                CarInfoView.CarInfo(
                    state.driver.vehicle.namedColor,
                    state.driver.vehicle.brand,
                    state.driver.vehicle.model,
                    state.driver.vehicle.gosNumber,
                    state.driver.vehicle.vehicleType.carIconRes()
                )
            )

            requireView().findViewById<MaterialButton>(R.id.callButton).visibility =
                if (state.driver.phone != null) View.VISIBLE else View.GONE
            requireView().findViewById<MaterialButton>(R.id.callButton).tag = state.driver.phone
        } else {
            requireView().findViewById<LinearLayout>(R.id.clientOrDriverLayout).visibility = View.GONE
        }

        // Identity comparison against the tag: the chips are rebuilt only when state.tags is a
        // different list instance. Re-rendering the same list costs nothing, while an equal but
        // new list still triggers a rebuild.
        if (requireView().findViewById<ChipGroup>(R.id.tagsList).tag !== state.tags) {
            requireView().findViewById<ChipGroup>(R.id.tagsList).tag = state.tags
            requireView().findViewById<ChipGroup>(R.id.tagsList).removeAllViews()
            requireView().findViewById<ChipGroup>(R.id.tagsList).visibility =
                if (state.tags.isNotEmpty()) View.VISIBLE else View.GONE

            for (tagItem in state.tags) {
                val chip = requireView().findViewById<ChipGroup>(R.id.tagsList)
                    .inflate<Chip>(R.layout.view_tag)

                // Each tag's colorId is a color resource, resolved against the context into a
                // single-color chip background.
                val colorState = ColorStateList.valueOf(ContextCompat.getColor(context, tagItem.colorId))

                chip.chipBackgroundColor = colorState
                chip.text = tagItem.title.resolve(context)
                requireView().findViewById<ChipGroup>(R.id.tagsList).addView(chip)
            }
        }

        // Same identity check as for the tags: route rows are rebuilt only for a new route object,
        // which keeps the address views stable across renders of the same route.
        if (requireView().findViewById<LinearLayout>(R.id.routeLayout).tag !== state.route) {
            requireView().findViewById<LinearLayout>(R.id.routeLayout).tag = state.route
            requireView().findViewById<LinearLayout>(R.id.routeLayout).removeAllViews()

            state.route.points.forEachIndexed { index, point ->
                val pointView = requireView().findViewById<LinearLayout>(R.id.routeLayout)
                    .inflate<LinearLayout>(R.layout.view_order_details_address)
                // The first point's address is formatted with hideRegion true; later points keep
                // the region.
                pointView.findViewById<TextView>(R.id.addressText).text = point.formatAddress(
                    context = requireContext(),
                    hideRegion = index == 0,
                )
                // The marker shape follows position: index 0 is FROM, the last index is TO, and
                // the rest are INTERMEDIATE. The when checks 0 first, so a one-point route shows
                // only FROM; with three points the middle one is INTERMEDIATE.
                pointView.findViewById<View>(R.id.pointView).background =
                    RoutePointDrawable.create(
                        context,
                        when (index) {
                            0 -> RoutePointDrawable.PointType.FROM
                            state.route.points.lastIndex -> RoutePointDrawable.PointType.TO
                            else -> RoutePointDrawable.PointType.INTERMEDIATE
                        }
                    )
                requireView().findViewById<LinearLayout>(R.id.routeLayout).addView(pointView)
            }
        }

        requireView().findViewById<PaymentView>(R.id.paymentView).state = state.paymentState

        requireView().findViewById<TextView>(R.id.commentText).setTextIfChanged(state.comment)
        requireView().findViewById<LinearLayout>(R.id.commentLayout).visibility =
            if (state.comment != null) View.VISIBLE else View.GONE

        val biddingPriceTo = state.biddingPriceTo
        val biddingPriceFrom = state.biddingPriceFrom
        // Bidding is shown only when it is enabled and the range is not empty: with from 500 and
        // to 500 the layout hides, because to must be strictly greater.
        requireView().findViewById<View>(R.id.biddingLayout).visibility =
            if (state.biddingEnabled && biddingPriceTo > biddingPriceFrom) View.VISIBLE else View.GONE

        // The order of these steps matters. valueFrom drops to 0 before valueTo is raised, and
        // valueFrom is set last, so the slider never holds a from above its to while the range
        // moves; for example, moving from 100..200 to 300..400 passes through 0..200 and 0..400.
        requireView().findViewById<Slider>(R.id.sliderView).valueFrom = 0F
        requireView().findViewById<Slider>(R.id.sliderView).valueTo = biddingPriceTo.toFloat()
        requireView().findViewById<Slider>(R.id.sliderView).valueFrom = biddingPriceFrom.toFloat()
        // stepSize comes from the order's biddingStep; value is set after it, so it is applied
        // against the new range and step.
        requireView().findViewById<Slider>(R.id.sliderView).stepSize = order.getInfo().biddingStep.toFloat()
        requireView().findViewById<Slider>(R.id.sliderView).value = state.currentBiddingPrice.toFloat()

        // With percentBidding, the stored bound is divided by 100 for display, so 1250 becomes
        // 12.5 before formatting; otherwise the bound is shown as is.
        requireView().findViewById<TextView>(R.id.offerPriceFromTxt).setTextIfChanged(
            getString(
                R.string.price_pattern,
                (if (order.getInfo().percentBidding) (biddingPriceFrom / 100F) else (biddingPriceFrom.toFloat())).formatNumber(),
                order.getInfo().currency
            )
        )

        requireView().findViewById<TextView>(R.id.offerPriceToTxt).setTextIfChanged(
            getString(
                R.string.price_pattern,
                (if (order.getInfo().percentBidding) (biddingPriceTo / 100F) else (biddingPriceTo.toFloat())).formatNumber(),
                order.getInfo().currency
            )
        )

        // distributionProgress selects one of three layouts. Null hides the inline bar and any
        // dialog. Non-null with distributionCreated shows the modal dialog instead of the inline
        // bar. Non-null without it shows the inline bar and dismisses the dialog.
        if (state.distributionProgress != null) {
            if (state.distributionCreated) {
                requireView().findViewById<LinearProgressIndicator>(R.id.distributionProgressIndicator).visibility =
                    View.GONE

                // The dialog is built once and reused on later renders, which only push the new
                // progress; setCancelable(false) keeps the user from closing it with back or an
                // outside touch.
                var dialog = autoDistributionDialog
                if (dialog == null) {
                    dialog = DialogBuilder(requireContext()).setTitle(R.string.order_wait_for_auto_distribution_response_title)
                        .setMessage(R.string.order_wait_for_auto_distribution_response_message).setCancelable(false)
                        .setView(R.layout.dialog_view_driver_progress_indicator).show()
                    autoDistributionDialog = dialog
                }

                // dialog is non-null here, either reused or just shown; the indicator is looked up
                // inside the dialog's own layout, which exists once show() has run.
                dialog!!.findViewById<LinearProgressIndicator>(R.id.progressIndicator)
                    .setProgressCompat(
                        state.distributionProgress,
                        true
                    )
            } else {
                dismissAutoDistributionDialog()
                requireView().findViewById<LinearProgressIndicator>(R.id.distributionProgressIndicator).visibility =
                    View.VISIBLE

                requireView().findViewById<LinearProgressIndicator>(R.id.distributionProgressIndicator)
                    .setProgressCompat(state.distributionProgress, true)
            }

            // While distribution is active, the footer space shows only in dialog mode; without
            // distribution it shows only when bidding is off.
            requireView().findViewById<Space>(R.id.footerSpace).visibility =
                if (state.distributionCreated) View.VISIBLE else View.GONE
        } else {
            dismissAutoDistributionDialog()
            requireView().findViewById<LinearProgressIndicator>(R.id.distributionProgressIndicator).visibility =
                View.GONE
            requireView().findViewById<Space>(R.id.footerSpace).visibility =
                if (state.biddingEnabled) View.GONE else View.VISIBLE
        }

        // The action is stored in the button's tag so that ActionButtonTagProvider reads the
        // current action at click time; a null action hides the button and makes its clicks map to
        // nothing.
        requireView().findViewById<LoaderButton>(R.id.primaryActionButton).tag = state.primaryAction
        requireView().findViewById<LoaderButton>(R.id.primaryActionButton).visibility =
            if (state.primaryAction != null) View.VISIBLE else View.GONE
        requireView().findViewById<LoaderButton>(R.id.primaryActionButton)
            .setTextIfChanged(state.primaryAction?.let { buildActionText(it, state.currentBiddingPrice) })
        requireView().findViewById<LoaderButton>(R.id.primaryActionButton).loading = state.primaryLoading

        requireView().findViewById<LoaderButton>(R.id.secondaryActionButton).tag = state.secondaryAction
        requireView().findViewById<LoaderButton>(R.id.secondaryActionButton).visibility =
            if (state.secondaryAction != null) View.VISIBLE else View.GONE
        requireView().findViewById<LoaderButton>(R.id.secondaryActionButton)
            .setTextIfChanged(state.secondaryAction?.let { buildActionText(it, state.currentBiddingPrice) })
        requireView().findViewById<LoaderButton>(R.id.secondaryActionButton).loading = state.secondaryLoading

        requireView().findViewById<LoaderButton>(R.id.deleteButton).visibility =
            if (state.deleteVisibility) View.VISIBLE else View.GONE

        // The action bar stays visible if bidding, distribution or either action button needs it,
        // and hides only when all four conditions are false.
        requireView().findViewById<LinearLayout>(R.id.actionLayout).visibility =
            if (state.biddingEnabled || state.distributionProgress != null || state.primaryAction != null || state.secondaryAction != null) View.VISIBLE else View.GONE

        // Like the route, the overlay template is applied only while routeOverlay exists.
        routeOverlay?.setTileTemplate(state.overlay)

        loaderDelegate.setLoaderVisible(state.loadingDelete)
    }

    /**
     * Maps failures to user messages by type, and the first match wins: several domain errors get
     * a titled dialog, WrappedIOException gets a network snackbar, and everything else gets a
     * generic snackbar.
     */
    override fun handleError(throwable: Throwable) {
        if (throwable is NotFoundException) {
            showErrorDialog(R.string.order_cancelled_by_client_title)
        } else if (throwable is ConflictException) {
            showErrorDialog(R.string.order_taken_by_another_driver_title)
        } else if (throwable is OperationException) {
            // Not enough money: this dialog offers only a replenish button, handled by
            // ReplenishClickListener, and unlike showErrorDialog it never emits
            // dialogClearSubject.
            dialogDelegate.setDialog(
                DialogBuilder(requireContext())
                    .setTitle(R.string.order_not_enough_money_title)
                    .setPositiveButton(R.string.replenish, ReplenishClickListener(this))
                    .create()
            )
        } else if (throwable is OperationDeclinedException) {
            showErrorDialog(R.string.order_not_enough_rating_title)
        } else if (throwable is RequestDeclinedException) {
            showErrorDialog(R.string.order_already_booked_message)
        } else if (throwable is TimestampedException) {
            // The message embeds the time carried by the exception, rendered with toDisplayString.
            showErrorDialog(
                R.string.order_too_low_interval_between_booking_title,
                getString(
                    R.string.order_too_low_interval_between_booking_message,
                    throwable.time.toDisplayString()
                ),
            )
        } else if (throwable is WrappedIOException) {
            showSnackbar(R.string.network_unavailable_small)
        } else {
            showSnackbar(R.string.something_went_wrong_small)
        }
    }

    override fun getCancelSubject(): Observable<Unit> = cancelSubject

    override fun showCancelConfirmation() {
        dialogDelegate.setDialog(
            DialogBuilder(requireContext())
                .setTitle(R.string.order_cancel_booking_title)
                .setPositiveButton(R.string.yes) { _, _ ->
                    cancelSubject.emit(Unit)
                }
                .setNegativeButton(R.string.no, null)
                .create()
        )
    }

    override fun getArrivalSubject(): Observable<Unit> = arrivalSubject

    /**
     * Both action buttons feed one stream of OrderAction: each click maps to that button's current
     * tag, and mapNotNull drops clicks on a button with no action. It calls requireView, so it
     * must be subscribed only while the view exists.
     */
    override fun getPriceOffers(): Observable<OrderAction> {
        return mergeObservables(
            requireView().findViewById<LoaderButton>(R.id.primaryActionButton).clicks()
                .mapNotNull(ActionButtonTagProvider(0, this)),
            requireView().findViewById<LoaderButton>(R.id.secondaryActionButton).clicks()
                .mapNotNull(ActionButtonTagProvider(1, this)),
        )
    }

    override fun showAutoDistributionDeclined() {
        showErrorDialog(
            R.string.order_auto_distribution_declined_title,
            getString(R.string.order_auto_distribution_declined_message),
        )
    }

    /**
     * notifyOnClear is false here, so clearing this dialog does not emit dialogClearSubject.
     */
    override fun showOfferDeclined() {
        showErrorDialog(
            R.string.order_offer_declined_title,
            getString(R.string.order_offer_declined_by_client_rejected),
            false,
        )
    }

    override fun getSliderValues(): Observable<Float> {
        @Suppress("UNCHECKED_CAST")
        return SliderValueObserver(requireView().findViewById<Slider>(R.id.sliderView), false) as Observable<Float>
    }

    override fun getSecondaryActions(): Observable<Unit> {
        return secondaryActionSubject
    }

    /**
     * Raw clicks of the delete button; a confirmed delete arrives separately on
     * deleteConfirmSubject.
     */
    override fun getDeleteClicks(): Observable<Unit> {
        return requireView().findViewById<LoaderButton>(R.id.deleteButton).clicks()
    }

    override fun getDeleteConfirmSubject(): Observable<Unit> = deleteConfirmSubject

    override fun getDialogClearSubject(): Observable<Unit> = dialogClearSubject

    override fun showBookingCancelled() {
        showErrorDialog(R.string.order_booking_cancelled_title)
    }

    override fun showBookingAccepted() {
        showErrorDialog(
            R.string.order_booking_accepted_title,
            getString(R.string.order_booking_accepted_message),
        )
    }

    override fun showDeleteConfirmation() {
        dialogDelegate.setDialog(
            DialogBuilder(requireContext())
                .setTitle(getString(R.string.delete_ride_title))
                .setMessage(R.string.delete_ride_message)
                .setNegativeButton(R.string.to_cancel, null)
                .setPositiveButton(R.string.to_delete) { _, _ ->
                    deleteConfirmSubject.emit(Unit)
                }
                .show()
        )
    }

    /**
     * Shows a non-cancelable dialog whose bar counts down from 1000 to 0 over offerTimeout and
     * then closes itself through dialogDelegate; dismissing it earlier removes the pending tick.
     */
    override fun showOfferWaitDialog(offerTimeout: Duration) {
        val dialogView = layoutInflater.inflate(
            R.layout.dialog_view_driver_progress_indicator,
            null
        ) as LinearProgressIndicator

        // Per-tick delay: the timeout's seconds are converted to millis, then divided by the 1000
        // ticks. A 30 s timeout gives 30000 / 1000 = 30 ms per step, and 1000 steps take 30 s.
        val millisUntilTime = TimeUnit.SECONDS.toMillis(offerTimeout.seconds) / 1000

        val progressRunnable = ProgressCountdownRunnable(
            owner = this,
            indicator = dialogView,
            durationMillis = millisUntilTime,
        )

        // max and progress both start at 1000, so the runnable, which lowers progress by one per
        // tick and stops at zero, runs 1000 times.
        dialogView.max = 1000
        dialogView.progress = 1000

        // The first tick runs through post with no delay; each later tick reposts itself with the
        // computed delay.
        dialogView.post(
            progressRunnable
        )

        // The dismiss listener removes the runnable from the indicator, so a dialog closed early
        // stops the countdown instead of later dismissing whatever dialogDelegate holds.
        dialogDelegate.setDialog(
            DialogBuilder(requireContext())
                .setTitle(R.string.order_wait_for_offer_response_title)
                .setMessage(R.string.order_wait_for_offer_response_message)
                .setCancelable(false)
                .setOnDismissListener(DialogDismissListener(dialogView, progressRunnable))
                .setView(dialogView)
                .create()
        )
    }

    /**
     * Animates the map container between a compact height and the scroll view's full height, with
     * expanded choosing the direction; when the animation ends, the current drawing route is
     * handed to mapRoute again.
     */
    override fun animateMapPanel(expanded: Boolean) {
        val orientation = resources.configuration.orientation

        // start and end are the same two sizes swapped: expanding goes from dimenToFloat(160f) to
        // the scroll view's height, and collapsing goes back. The scroll view's height is 0 if it
        // has not been laid out yet.
        val start: Number =
            if (expanded) {
                ResourcesUtil.dimenToFloat(requireContext(), 160f)
            } else {
                requireView().findViewById<ScrollView>(R.id.scrollView).height
            }

        val end: Number =
            if (expanded) {
                requireView().findViewById<ScrollView>(R.id.scrollView).height
            } else {
                ResourcesUtil.dimenToFloat(requireContext(), 160f)
            }

        val startRadius = if (expanded) ResourcesUtil.dimenToFloat(requireContext(), 16f) else 0f
        val endRadius = if (expanded) ResourcesUtil.dimenToFloat(requireContext(), 8f) else 0f

        // orientation is passed as mode, and reverse is the negation of expanded, so collapsing
        // plays in reverse.
        val animation =
            ExpandCollapseAnimation(
                target = requireView().findViewById<FrameLayout>(R.id.mapContainer),
                startSize = start.toFloat(),
                endSize = end.toFloat(),
                endPaddingX = startRadius,
                endPaddingY = endRadius,
                mode = orientation,
                reverse = expanded.not(),
                weightedView = requireView().findViewById<LinearLayout>(R.id.infoRouteLayout)
            )

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Once the size change ends, the store state's current drawingRoute is passed to
                // mapRoute again, if both exist.
                presenterProvider.get().binding.store.state.drawingRoute?.let { mapRoute?.onSelectionChanged(it) }
            }

            override fun onAnimationRepeat(animation: Animation) {}

        })
        requireView().findViewById<FrameLayout>(R.id.mapContainer).startAnimation(animation)
    }

    /**
     * Shared error dialog: it always has a title, a message only when one is given, and a clear
     * button that emits dialogClearSubject when notifyOnClear is true, which is the default.
     */
    private fun showErrorDialog(
        @StringRes title: Int,
        message: String? = null,
        notifyOnClear: Boolean = true,
    ) {
        dialogDelegate.setDialog(
            DialogBuilder(requireContext())
                .setTitle(title)
                .apply {
                    if (message != null) {
                        setMessage(message)
                    }
                }
                .setPositiveButton(R.string.clear) { _, _ ->
                    if (notifyOnClear) {
                        dialogClearSubject.emit(Unit)
                    }
                }
                .create()
        )
    }

    /**
     * Dismisses and forgets the auto-distribution dialog; calling it again is a no-op because the
     * field is then null.
     */
    private fun dismissAutoDistributionDialog() {
        autoDistributionDialog?.dismiss()
        autoDistributionDialog = null
    }

    private fun showSnackbar(@StringRes text: Int) {
        // The snackbar is both parented on and anchored to actionLayout, so it appears above the
        // action buttons rather than over them.
        Snackbar.make(requireView().findViewById<LinearLayout>(R.id.actionLayout), text, Snackbar.LENGTH_LONG)
            .setAnchorView(requireView().findViewById<LinearLayout>(R.id.actionLayout))
            .show()
    }

    private fun loadAvatar(url: String?) {
        // With a URL, the image loads cropped to a circle, with a crossfade and the placeholder
        // shown while loading; a null URL sets the placeholder directly.
        if (url != null) {
            requireFragmentRequestManager()
                .applyDefaults(
                    ImageRequest(
                        url = url,
                        source = ImageRequest.ImageSource.ORIGINAL,
                    )
                )
                .transition(ImageTransitions.crossFade())
                .placeholder(R.drawable.ic_placeholder_80)
                .transformFirst(CircleTransform().apply(CircleCrop(), true))
                .into(requireView().findViewById<ImageView>(R.id.avatarImage))
        } else {
            requireView().findViewById<ImageView>(R.id.avatarImage).setImageResource(R.drawable.ic_placeholder_80)
        }
    }

    /**
     * Only OFFER shows a price, formatted like the slider label from the current bidding price;
     * ACCEPT and ACCEPT_DISTRIBUTION share one text. Because the when is an expression, a new
     * OrderAction constant fails compilation until it gets a branch here.
     */
    private fun buildActionText(action: OrderAction, price: Int): String {
        return when (action) {
            OrderAction.OFFER -> {
                getString(
                    R.string.order_action_offer,
                    price.toDisplayAmount(order.getInfo()).formatNumber(),
                    order.getInfo().currency
                )
            }

            OrderAction.ACCEPT -> getString(R.string.order_action_accept)
            OrderAction.ACCEPT_DISTRIBUTION -> getString(R.string.order_action_accept)
            OrderAction.BOOKING -> getString(R.string.order_action_booking)
            OrderAction.CANCEL_BOOKING -> getString(R.string.order_action_cancel_booking)
            OrderAction.ACCEPT_BOOKING -> getString(R.string.order_action_accept_booking)
            OrderAction.RETRY_RIDE -> getString(R.string.order_action_retry_ride)
            OrderAction.RETRY_RIDE_REVERSED -> getString(R.string.order_action_retry_ride_reversed)
        }
    }

    companion object {
        /**
         * Writes ORDER and DISTANCE_TO_ORDER, which the order getter and the presenter factory
         * read back; distance may be null.
         */
        fun newInstance(order: BaseOrder, distance: Factor?): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()
            val args = fragment.arguments ?: Bundle()
            args.putParcelable("ORDER", order)
            args.putParcelable("DISTANCE_TO_ORDER", distance)
            fragment.arguments = args
            return fragment
        }
    }
}
