/*
 * Shows a training order to a driver, lets them pick a bid price on a slider, and then accept or
 * offer that price. onViewCreated fills the static parts once from the "ORDER" argument: route,
 * client, tags, icons and payment. Later, render updates the slider and price labels from each
 * BiddingPresenter.BiddingState. The presenter is created lazily and receives user input through
 * the Observables exposed here: clicks, slider changes, back, and the two message confirmations.
 * In return, it asks the fragment to show hints, the guidance dialogs and a timed wait dialog.
 * Views are reached through an id cache that is cleared with the view hierarchy.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.airbnb.lottie.SystemAnimationsEnabledLottieView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import map.FragmentServiceMapDelegate
import ru.syrelio.ui.kit.CarInfoView
import ru.syrelio.ui.kit.LoaderButton
import ru.syrelio.ui.kit.payment.PaymentView
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.insets.WindowInsets
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class TrainingOrderDetailsFragment : BaseFragment(), BiddingView, OrderActions {

    /**
     * Holds the dialog currently shown; each setDialog call replaces it, and the countdown in
     * showWaitForOfferResponse closes it through dismissDialog.
     */
    private val dialogDelegate = DialogDelegate(this)

    /**
     * Both map helpers are created in onMapReady and are cleared and nulled in the map cleanup
     * callback, so they are null whenever no map is attached.
     */
    private var mapCamera: SelectionCallbacks? = null
    private var mapLayer: MapTileOverlayProvider? = null

    /**
     * Maps view ids to views, is created on first lookup, and is emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Built on first get(), which onCreate triggers, so the "ORDER" argument and both dependencies
     * must already be available then; a missing dependency throws IllegalStateException.
     */
    private val viewModel: PresenterHolder<DelegatingWrapper> = createLazyProvider(this) {
        val freeOrder = order
        val stateful = (findDependency(Dependency::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${Dependency::class.java} not found"))
        val addressSource = (findDependency(AppComponent::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${AppComponent::class.java} not found"))
        DelegatingWrapper(BiddingPresenter(freeOrder, stateful.driverService(), addressSource.appSettings()))
    }

    /**
     * Each subject emits once when the button of its guidance dialog is pressed.
     */
    private val firstMessageEvents = EventSubjectImpl<Unit>()
    private val secondMessageEvents = EventSubjectImpl<Unit>()

    init {
        // Set in the initializer so that the base class inflates this layout.
        layoutId = R.layout.screen_order_details
    }

    /**
     * Created in onViewCreated with no language, then re-localized on every render with the
     * state's language.
     */
    private var dateFormatter: DatePattern? = null

    override fun getPresenterProvider(): PresenterHolder<DelegatingWrapper> {
        return viewModel
    }

    /**
     * Requires an "ORDER" argument holding a SearchOrderState; the cast throws if it is missing or of
     * another type.
     */
    val order: SearchOrderState get() = requireArguments().getParcelable<Parcelable>("ORDER") as SearchOrderState

    // Views are looked up once and kept until the view is destroyed
    fun findCachedViewById(id: Int): View? {
        // Ids that are not found are stored as null, so they are searched again on each call
        // instead of being treated as cached.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            // Before the view exists, or after it is gone, this returns null without adding an
            // entry.
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subscription follows the view lifecycle and moves only the toolbar's top padding to
        // the top inset, so the title stays clear of system bars.
        WindowInsets.instance.subscribe(viewLifecycleOwner, object : InsetsListener2 {
            override fun onInsetsChanged(rect: Rect) {
                (findCachedViewById(R.id.toolbar) as Toolbar).apply {
                    setPadding(paddingLeft, rect.top, paddingRight, paddingBottom)
                }
            }
        })

        // Starts without a language; render replaces it with a formatter for state.language.
        dateFormatter = DatePattern.ofPattern(getString(R.string.order_detail_create_date_format))
            .localizeDate(getString(R.string.order_detail_create_date_format), null)

        // Property initializers run at construction, so mapDelegate, though declared below, is
        // ready by the time this callback runs.
        mapDelegate.state

        (findCachedViewById(R.id.primaryActionButton) as LoaderButton).setText(getString(R.string.order_action_accept))

        // All four icons share one 16dp square bounds rectangle, so they draw at the same size
        // whatever their intrinsic size.
        val miniIconSize = ResourcesUtil.dpToPx(requireContext(), 16).toInt()
        val iconBounds = Rect(0, 0, miniIconSize, miniIconSize)
        val dateIcon = ResourcesUtil.getDrawable(requireContext(), R.drawable.ic_access_time_24)
        dateIcon.bounds = iconBounds
        (findCachedViewById(R.id.createDateText) as TextView).setStartDrawable(dateIcon)
        val startDistanceIcon = ResourcesUtil.getDrawable(requireContext(), R.drawable.ic_location_24)
        startDistanceIcon.bounds = iconBounds
        (findCachedViewById(R.id.distanceToFromText) as TextView).setStartDrawable(startDistanceIcon)
        val orderDistanceIcon = ResourcesUtil.getDrawable(requireContext(), R.drawable.ic_distance_24)
        orderDistanceIcon.bounds = iconBounds
        (findCachedViewById(R.id.distanceOfRouteText) as TextView).setStartDrawable(orderDistanceIcon)
        val ratingIcon = ResourcesUtil.getDrawable(requireContext(), R.drawable.ic_star_filled_24)
        ratingIcon.bounds = iconBounds
        (findCachedViewById(R.id.ratingText) as TextView).setStartDrawable(ratingIcon)
        (findCachedViewById(R.id.toolbar) as Toolbar).apply {
            title = getString(R.string.order_title_driver)
        }
        (findCachedViewById(R.id.sliderView) as Slider).setLabelFormatter { value ->
            return@setLabelFormatter getString(
                R.string.price_pattern,
                value.roundToInt().toPriceValue(order.priceSettings).floatPriceFormat(),
                order.priceSettings.currency
            )
        }
        (findCachedViewById(R.id.distanceOfRouteText) as TextView).setText(getString(R.string.distance_in_km_pattern, order.route.distance.inKilometers()))
        (findCachedViewById(R.id.createDateText) as TextView).setText(dateFormatter?.format(order.createdAt))

        // This argument is optional; when it is absent, the distance-to-client row is hidden
        // rather than left empty.
        val distanceToClientFactor =
            requireArguments().getParcelable<Factor>("DISTANCE_TO_ORDER")
        if (distanceToClientFactor != null) {
            (findCachedViewById(R.id.distanceToFromText) as TextView).isVisible = true
            (findCachedViewById(R.id.distanceToFromText) as TextView)
                .applyText(
                    getString(
                        R.string.distance_in_km_pattern,
                        distanceToClientFactor.format()
                    )
                )
        } else {
            (findCachedViewById(R.id.distanceToFromText) as TextView).isVisible = false
        }
        (findCachedViewById(R.id.clientOrDriverLayout) as LinearLayout).isVisible = true
        // The avatar is set only when present; otherwise the image keeps whatever the layout
        // defines.
        order.client.avatar?.let {
            (findCachedViewById(R.id.avatarImage) as ImageView).setImageResource(it.getAvatarResId())
        }
        (findCachedViewById(R.id.nameText) as TextView).text = order.client.name ?: getString(R.string.order_client_name_placeholder)
        (findCachedViewById(R.id.ordersCountText) as TextView).isVisible = order.client.ordersCount != null
        (findCachedViewById(R.id.ordersCountText) as TextView)
            .setText(getString(R.string.order_client_orders_count_pattern, order.client.ordersCount))
        (findCachedViewById(R.id.ratingText) as TextView).isVisible = order.client.rating != null
        (findCachedViewById(R.id.ratingText) as TextView)
            .setText(getString(R.string.rating_format, order.client.rating))
        (findCachedViewById(R.id.carInfoView) as CarInfoView).isVisible = false

        (findCachedViewById(R.id.callButton) as MaterialButton).isVisible = false

        (findCachedViewById(R.id.paymentView) as PaymentView).state = (
            order.payment.toPaymentState(
                order.priceSettings
            )
        )

        (findCachedViewById(R.id.commentLayout) as LinearLayout).isVisible = false

        (findCachedViewById(R.id.distributionProgressIndicator) as LinearProgressIndicator).isVisible =
            false

        (findCachedViewById(R.id.footerSpace) as Space).isVisible = false
        (findCachedViewById(R.id.actionLayout) as LinearLayout).isVisible = true
        (findCachedViewById(R.id.secondaryActionButton) as LoaderButton).isVisible = false

        // The chip group is hidden when there are no tags, and each tag adds one chip tinted with
        // its color and showing its resolved title.
        val tags = order.tags()

        (findCachedViewById(R.id.tagsList) as ChipGroup).isVisible = tags.isNotEmpty()

        for (tag in tags) {
            (findCachedViewById(R.id.tagsList) as ChipGroup).addView((findCachedViewById(R.id.tagsList) as ChipGroup).inflate<Chip>(R.layout.view_tag).apply {
                chipBackgroundColor = ColorStateList.valueOf(requireContext().getColorCompat(tag.color))
                text = tag.title.resolve(requireContext())
            })
        }

        (findCachedViewById(R.id.routeLayout) as LinearLayout).tag = order.route
        // The point type follows the index: with three points the markers are FROM, INTERMEDIATE,
        // TO. A single point matches index 0 first, so it is drawn as FROM and never as TO.
        order.route.points.forEachIndexed { index, addressData ->
            (findCachedViewById(R.id.routeLayout) as LinearLayout).addView(
                (findCachedViewById(R.id.routeLayout) as LinearLayout).inflate<LinearLayout>(R.layout.view_order_details_address).apply {
                    findViewById<TextView>(R.id.addressText).text =
                        addressData.toDisplayText(requireContext(), true)
                    findViewById<View>(R.id.pointView).background = RoutePointDrawable.create(
                        requireContext(),
                        when (index) {
                            0 -> RoutePointDrawable.PointType.FROM
                            order.route.points.lastIndex -> RoutePointDrawable.PointType.TO
                            else -> RoutePointDrawable.PointType.INTERMEDIATE
                        }
                    )
                }
            )
        }

        // The assertion throws if the layout has no biddingLayout.
        findCachedViewById(R.id.biddingLayout)!!.isVisible = true
        (findCachedViewById(R.id.orderDistanceLoader) as SystemAnimationsEnabledLottieView).isVisible =
            false

    }

    /**
     * Sets the slider range, step and value from the state, then formats the range labels and the
     * action button text. The button reads accept when the chosen price equals the minimum after
     * truncation to Int: with a minimum of 150.0 and a price of 150.7, both give 150, so the label
     * is accept; otherwise it shows the offered price.
     */
    override fun render(state: Any) {
        // Any state type other than BiddingState makes this cast throw.
        state as BiddingPresenter.BiddingState
        // valueFrom is first reset to 0, then valueTo is set, then the real valueFrom. This keeps
        // the lower bound below the upper bound in between: moving from 500–900 to 100–300 would
        // otherwise briefly give 500 over 300. The value is assigned last, after the range and
        // step are in place.
        val priceFrom = state.minPrice
        val priceTo = state.maxPrice
        (findCachedViewById(R.id.sliderView) as Slider).valueFrom = 0.0f
        (findCachedViewById(R.id.sliderView) as Slider).valueTo = priceTo
        (findCachedViewById(R.id.sliderView) as Slider).valueFrom = priceFrom
        (findCachedViewById(R.id.sliderView) as Slider).stepSize = order.priceSettings.priceStep
        (findCachedViewById(R.id.sliderView) as Slider).value = state.price

        // When prices are kept in minor units they are divided by 100 for display, so 15000 is
        // shown as 150.
        val initialPriceFrom = if (order.priceSettings.inMinorUnits) priceFrom / 100.0f else priceFrom
        // Re-localized on every render, so a change of state.language also reformats the creation
        // date.
        dateFormatter = dateFormatter?.localizeDate(
            getString(R.string.order_detail_create_date_format),
            state.language
        )
        (findCachedViewById(R.id.createDateText) as TextView).applyText(dateFormatter?.format(order.createdAt))
        (findCachedViewById(R.id.offerPriceFromTxt) as TextView).applyText(
            getString(
                R.string.price_pattern,
                initialPriceFrom.floatPriceFormat(),
                order.priceSettings.currency
            )
        )

        // Converted to display units the same way as the lower bound.
        val initialPriceTo = if (order.priceSettings.inMinorUnits) priceTo / 100.0f else priceTo
        (findCachedViewById(R.id.offerPriceToTxt) as TextView).applyText(
            getString(
                R.string.price_pattern,
                initialPriceTo.floatPriceFormat(),
                order.priceSettings.currency
            )
        )

        (findCachedViewById(R.id.primaryActionButton) as LoaderButton).applyText(
            if (priceFrom.toInt() == state.price.toInt()) getString(R.string.order_action_accept) else getString(
                R.string.order_action_offer,
                state.price.toInt().toPriceValue(order.priceSettings).floatPriceFormat(),
                order.priceSettings.currency
            )
        )
    }

    /**
     * Shows a dialog that the user cannot cancel, with a bar counting down over the given
     * duration, and closes it when the bar reaches zero.
     */
    override fun showWaitForOfferResponse(state: Duration) {
        val indicator = layoutInflater.inflate(R.layout.dialog_view_driver_progress_indicator, null) as LinearProgressIndicator
        val max = state.seconds
        // One tick lasts the duration in seconds, read as milliseconds, and there are 1000 ticks.
        // For 30 seconds that gives 30 ms per tick and 1000 × 30 ms = 30 s in total. A zero
        // duration gives ticks with no delay.
        val delay = TimeUnit.SECONDS.toMillis(max) / 1000
        val callback = object : Runnable {
            override fun run() {
                // Each tick lowers the progress by one step out of the 1000 set below.
                val progress = indicator.progress - 1
                indicator.setProgressCompat(progress, false)
                // The callback reposts itself until progress reaches 0, then closes the dialog
                // through the delegate.
                if (progress > 0) {
                    indicator.postDelayed(this, delay)
                } else {
                    dialogDelegate.dismissDialog()
                }
            }
        }
        indicator.max = 1000
        indicator.progress = 1000
        // The first tick is queued at once, so the bar starts dropping from 1000 without an
        // initial delay.
        indicator.post(callback)
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.order_wait_for_offer_response_title)
        builder.setMessage(R.string.order_wait_for_offer_response_message)
        // Back presses and outside taps cannot close it, so only the countdown or a dismissal
        // through the delegate ends it.
        builder.setCancelable(false)
        // Removing the callback on dismiss stops the countdown if the dialog closes early, so no
        // later tick calls dismissDialog on whatever dialog replaced this one.
        builder.setOnDismissListener { indicator.removeCallbacks(callback) }
        builder.setView(indicator)
        val dialog = builder.create()
        dialogDelegate.setDialog(dialog)
    }

    /**
     * Clicks on the accept/offer button go to the presenter; the label that render sets tells the
     * two actions apart.
     */
    override fun primaryActionClicks(): Observable<Unit> {
        return (findCachedViewById(R.id.primaryActionButton) as LoaderButton).clicks()
    }

    /**
     * Anchored to the bidding layout so the snackbar appears above the price slider.
     */
    override fun showBargainHint() {
        Snackbar.make(requireView(), getString(R.string.test_order_lets_bargain_with_client), Snackbar.LENGTH_LONG).apply {
            anchorView = findCachedViewById(R.id.biddingLayout)
        }.show()
    }

    /**
     * Shows the first guidance dialog; pressing its button emits on firstMessageEvents before
     * closing it.
     */
    override fun showFirstTestDriverMessage() {
        val dialog = ConfirmDialog(requireContext())
        dialog.setMessageText(getString(R.string.first_message_test_driver_order_details))
        dialog.setButtonText(getString(R.string.next))
        dialog.setOnButtonClick {
            firstMessageEvents.onResult(Unit)
            dialog.dismiss()
        }
        dialogDelegate.setDialog(dialog)
    }

    /**
     * Emits only when the first guidance dialog's button is pressed.
     */
    override fun firstMessageConfirmations(): Observable<Unit> {
        return firstMessageEvents
    }

    /**
     * Same flow as the first message, but it emits on secondMessageEvents.
     */
    override fun showSecondTestDriverMessage() {
        val dialog = ConfirmDialog(requireContext())
        dialog.setMessageText(getString(R.string.second_message_test_driver_order_details))
        dialog.setButtonText(getString(R.string.next))
        dialog.setOnButtonClick {
            secondMessageEvents.onResult(Unit)
            dialog.dismiss()
        }
        dialogDelegate.setDialog(dialog)
    }

    /**
     * Emits only when the second guidance dialog's button is pressed.
     */
    override fun secondMessageConfirmations(): Observable<Unit> {
        return secondMessageEvents
    }

    /**
     * Slider movements go to the presenter, and render writes the resulting state.price back into
     * the same slider.
     */
    override fun priceChanges(): Observable<Float> {
        return (findCachedViewById(R.id.sliderView) as Slider).changes(false)
    }

    /**
     * Back navigation comes only from the toolbar's navigation icon.
     */
    override fun backClicks(): Observable<Unit> {
        return (findCachedViewById(R.id.toolbar) as Toolbar).navigationClicks()
    }

    /**
     * Sets up the map when it becomes ready and releases both helpers in cleanup.
     */
    private val mapDelegate =
        FragmentServiceMapDelegate(this@TrainingOrderDetailsFragment, R.id.mapView, object : MapReadyCallback {
            override fun onMapReady(ww: CarouselView) {
                ww.setScrollEnabled(true)
                ww.setMapStyle(requireContext(), R.raw.google_map_style_main)
                // The map is cleared before the route renderer is created, so nothing from an
                // earlier setup stays drawn.
                ww.clear()
                mapCamera = MapRouteRenderer(requireContext(), 16, ww, false, false, false, true)
                mapLayer = DarkModeTileOverlay(ww, requireContext())
            }

        }, object : MapCallback {
            // Both helpers are nulled after clearing, so a later onMapReady creates fresh ones and
            // nothing refers to the old map.
            override fun cleanup(ww: CarouselView) {
                mapCamera?.clear()
                mapCamera = null
                mapLayer?.clear()
                mapLayer = null
            }

        })

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the cache contents are dropped; the map object is reused and filled again from the
        // next view.
        viewCache?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get() creates the presenter here and binds it with ProfileAction.START_STOP, so from
        // this point it follows the fragment's start and stop.
        viewModel.get().delegate.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
