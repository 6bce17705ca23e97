/*
 * Runs the order-creation screen: `newInstance` packs the route, attributes, comment, time and
 * project into the arguments bundle, and the lazy `presenterProvider` reads them back to build an
 * `OrderViewModel` and a `CreateOrderPresenterImpl`. User input reaches the presenter as Rx
 * `Observable`s, either from view clicks through RxBinding or from the `EventSubjectImpl` relays
 * that dialogs, snackbars, the tariff list and back presses emit into. The presenter pushes state
 * back through `render`, which updates the views and the map renderer. The map delegate builds the
 * map-dependent UI in `onMapReady` and undoes it in `cleanup`, so `mapController` is non-null only
 * between those two calls. Every click getter and `render` call `requireView()`, so they must only
 * run while the fragment has a view.
 */
package unnamed

import unnamed.DependencyLocator.findDependency
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.SystemAnimationsEnabledLottieView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.vtaxi.app.R
import io.reactivex.Observable
import map.ChildFragmentServiceMapDelegate
import ru.syrelio.navigation.attach
import ru.syrelio.ui.kit.LoaderButton
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.utils.dialog.LoaderDelegate
import ru.syrelio.view.insets.WindowInsets
import java.util.LinkedHashSet

/**
 * Acts as the view for the presenter, turning UI events into streams and state into widgets, and
 * also receives back presses and map selection changes.
 */
class CreateOrderFragment : BaseFragment(R.layout.screen_create_order), CreateOrderView, OrderActions, OrderLifecycle {

    companion object {
        /**
         * Основной метод для создания фрагмента создания заказа
         */
        fun newInstance(
            project: Project,
            from: RouteInfo,
            to: List<RouteInfo>,
            addressFromRequestCode: Int,
            attributes: Set<Attribute>,
            comment: String?,
            orderTime: OrderTime
        ): CreateOrderFragment =
            CreateOrderFragment().apply {
                // Keeps any existing arguments and adds to them. The keys written here must match
                // the ones read in `presenterProvider` and `getProject`, or those reads fail at
                // runtime.
                arguments = (arguments ?: Bundle()).apply {
                    putParcelable("PROJECT", project)
                    putParcelable("FROM", from)
                    // The bundle stores a `Parcelable` array rather than a `List`, so the
                    // destinations go in as an array and are cast back one element at a time when
                    // read.
                    putParcelableArray("TO", to.toTypedArray())
                    // Copying into a `LinkedHashSet` gives a `Serializable` set that keeps the
                    // caller's iteration order. It is read back with an unchecked cast to
                    // `Set<Attribute>`.
                    putSerializable("ATTRIBUTES", LinkedHashSet(attributes))
                    putString("COMMENT", comment)
                    putInt("ADDRESS_FROM_REQUEST_CODE", addressFromRequestCode)
                    putParcelable("ORDER_TIME", orderTime)
                }
            }
    }

    /**
     * Builds the presenter on the first `get()`, which happens in `onCreate`, so the arguments and
     * the fragment's dependency lookup are available by then. The `true`/`false` flag passed to
     * each lookup says whether parent fragments are searched as well.
     */
    private val presenterProvider: PresenterHolder<CreateOrderPresenter> = createLazyProvider(this) {
        val dependency = requireDependency<CoreDependencies>(false)
        val screenDependencies = requireDependency<ScreenDependencies>(false)
        val schedulerDependencies = requireDependency<SchedulerDependencies>(false)
        val navigationBus = requireDependency<Stateful>(true)
        val navigator = requireDependency<Stateful>(true)
        val project = getProject()
        val addressFrom = requireArguments().getParcelable<Parcelable>("FROM") as RouteInfo
        // `requireNotNull` throws if "TO" is absent, and each element is cast to `RouteInfo`, so a
        // wrongly typed entry fails here instead of inside the view model.
        val addressTo = requireNotNull(requireArguments().getParcelableArray("TO")).map {
            it as RouteInfo
        }
        val requestCode = requireArguments().getInt("ADDRESS_FROM_REQUEST_CODE")
        val attributes = requireArguments().getSerializable("ATTRIBUTES") as Set<Attribute>
        val comment = requireArguments().getString("COMMENT")
        val orderTime = requireArguments().getParcelable<Parcelable>("ORDER_TIME") as OrderTime
        // One `NavigationContainer` instance goes to both the view model and the presenter.
        // `onCreate` attaches the presenter's container to this fragment, which links navigation
        // from the view model to this screen.
        val navigationContainer = NavigationContainer()
        CreateOrderPresenterImpl(
            OrderViewModel(
                project,
                addressFrom,
                addressTo,
                attributes,
                comment,
                orderTime,
                requestCode,
                navigationBus,
                navigator,
                dependency.getAreaRepository(),
                RouteApi(
                    dependency.getOkHttpClientBuilder(),
                    dependency.getGson()
                ),
                dependency.getOrderRepository(),
                dependency.getAsync(),
                screenDependencies.getScreenResults(),
                navigationContainer,
                schedulerDependencies.getSchedulers(),
                dependency.getAccountHolderSource(),
                requireDependency<ScreenComponent>(false).preferences,
                dependency.settingsRepository()
            ),
            navigationContainer
        )
    }

    /**
     * Each relay carries events that come from callbacks rather than single views, and the getter
     * overrides below expose them to the presenter as Observables.
     */
    private val backPressRelay = EventSubjectImpl<Unit>()
    private val orderTypeRelay = EventSubjectImpl<OrderType>()
    private val notEnoughFundsRelay = EventSubjectImpl<Unit>()
    private val priceTooLowRelay = EventSubjectImpl<Unit>()
    private val realOrderRelay = EventSubjectImpl<Unit>()
    private val testOrderRelay = EventSubjectImpl<Unit>()
    private val retryRelay = EventSubjectImpl<Unit>()
    private val clearAddressRelay = EventSubjectImpl<Unit>()
    /**
     * Assigned in `onMapReady` and cleared in `cleanup`, so every map update in `render` and
     * `onSelectionChanged` uses `?.` and does nothing while the map is absent.
     */
    private var mapController: SelectionCallbacks? = null
    /**
     * Kept so that `cleanup` can remove the same listener instance that `onMapReady` registered.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    private val mapDelegate =
        ChildFragmentServiceMapDelegate(this, object : MapReadyCallback {
            // Runs once the map is available. It shows the root layout, styles the map, creates
            // the route renderer, subscribes to window insets for the view lifecycle, and wires
            // the tariff list and back button. Until this runs, the tariff list has no adapter.
            override fun onMapReady(googleMap: CarouselView) {
                val rootLayout = requireView().findViewById<LinearLayout>(R.id.rootLayout)
                rootLayout.isGone = false
                googleMap.setMapStyle(rootLayout.context, R.raw.google_map_style_main)
                mapController = MapRouteRenderer(rootLayout.context, 56, googleMap)
                WindowInsets
                    .instance
                    .subscribe(viewLifecycleOwner, InsetsListener(rootLayout))
                // If layout has already happened, the padding is set immediately, with the bottom
                // padding equal to the current height of `contentLayout`. Later layout passes go
                // through the `LayoutChangeListener` registered next.
                if (rootLayout.isLaidOut) {
                    googleMap.setPadding(
                        0,
                        rootLayout.paddingTop,
                        0,
                        requireView().findViewById<View>(R.id.contentLayout).height
                    )
                }
                val listener = LayoutChangeListener(this@CreateOrderFragment, googleMap)
                rootLayout.addOnLayoutChangeListener(listener)
                layoutChangeListener = listener
                requireView().findViewById<RecyclerView>(R.id.orderTypeList).run {
                    layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    adapter = tariffAdapter
                    itemAnimator = null
                    // Adds 16dp of left and right spacing, applied to the view type at the tariff
                    // delegate's index in the adapter.
                    addItemDecoration(
                        SpacingItemDecoration(
                            tariffAdapter.indexOfDelegate(tariffItemsSource) to SpacingItemDecoration.Spacing(
                                requireContext().dpToPx(16f).toInt(),
                                0,
                                requireContext().dpToPx(16f).toInt(),
                                0
                            )
                        )
                    )
                }
                // The back button emits into `clearAddressRelay`, the same relay that the
                // not-exact-address dialog uses and that `getAddStopClicks` exposes.
                requireView().findViewById<MaterialButton>(R.id.backButton).setOnClickListener {
                    clearAddressRelay.emit(Unit)
                }
            }
        }, object : MapCallback {
            // Reverses `onMapReady`: it removes the stored layout listener, hides the root layout
            // while keeping its space (invisible, not gone), resets the map padding to zero and
            // clears and drops the renderer.
            override fun cleanup(googleMap: CarouselView) {
                requireView().findViewById<LinearLayout>(R.id.rootLayout).run {
                    removeOnLayoutChangeListener(layoutChangeListener)
                    layoutChangeListener = null
                    isInvisible = true
                }
                googleMap.setPadding(0, 0, 0, 0)
                mapController?.clear()
                mapController = null
            }
        })
    private val loaderDelegate: LoaderDelegate = LoaderDelegate(this)
    /**
     * Matches `TariffSelectable` items. The click handler reads `vh.getItem()` when the click
     * happens, so it emits the tariff of whatever item is bound at that moment, not the item the
     * holder was created for.
     */
    private val tariffItemsSource = ItemBinding(
        predicate = { it is TariffSelectable },
        inflater = { parent ->
            parent.inflate(false) { R.layout.view_order_tariff }
        },
        initializer = { vh: ItemViewHolder<TariffSelectable> ->
            vh.itemView.setOnClickListener {
                orderTypeRelay.emit(vh.getItem().tariff)
            }
            vh.bind {
                tariffBindHandler(vh)
            }
        }
    )
    /**
     * `areItemsTheSame` uses full equality of the items, while `areContentsTheSame` compares only
     * `tariff`. Returning a null payload makes every detected change a full rebind through
     * `tariffBindHandler`.
     */
    private val tariffAdapter = DelegatingAdapter<TariffSelectable>(

        object : DiffUtil.ItemCallback<TariffSelectable>() {
            override fun areItemsTheSame(oldItem: TariffSelectable, newItem: TariffSelectable): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: TariffSelectable, newItem: TariffSelectable): Boolean =
                oldItem.tariff == newItem.tariff

            override fun getChangePayload(
                oldItem: TariffSelectable,
                newItem: TariffSelectable
            ): Any? {
                return null
            }

        },
        tariffItemsSource)

    private val dialogDelegate = DialogDelegate(this)

    /**
     * Throws if "PROJECT" is missing or is not a `Project`. `render` also calls this on every
     * price update.
     */
    fun getProject(): Project =
        requireArguments().getParcelable<Parcelable>("PROJECT") as Project

    // Looks up a dependency provided by the fragment hierarchy, failing when it is missing.
    private inline fun <reified T> requireDependency(searchParents: Boolean): T =
        (findDependency(this, T::class.java, searchParents)
            ?: error("Dependency for class: ${T::class.java} not found"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first `presenterProvider.get()` here creates the presenter, after `super.onCreate`
        // so that the arguments are in place. The view model is then bound to the map delegate's
        // state with the START_STOP action.
        bindPresenter(presenterProvider.get().viewModel(), mapDelegate.getState(), this, ProfileAction.START_STOP)
        val navigationContainer = presenterProvider.get().getPresenter()
        navigationContainer.attach(this)
    }

    /**
     * The adapter is a fragment field that outlives the view, so it is detached before
     * `super.onDestroyView`, while `requireView()` still works.
     */
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.orderTypeList).adapter = null
        super.onDestroyView()
    }

    /**
     * Like the other view-based getters, this builds a new click stream from the current view on
     * each call, so it is only valid while the view exists.
     */
    override fun getMoveToRouteClicks(): Observable<Unit> =
        requireView().findViewById<MaterialButton>(R.id.moveToRouteButton).clicks()

    override fun getBackPressEvents(): Observable<Unit> = backPressRelay.asRxObservable()

    /**
     * Emits when the user taps the action on the price-too-low snackbar shown by `showError`.
     */
    override fun getPriorityEvents(): Observable<Unit> = priceTooLowRelay.asRxObservable()

    /**
     * A click on either the placeholder text or the filled comment row counts as a comment click.
     * `render` shows only one of the two at a time.
     */
    override fun getCommentClicks(): Observable<Unit> =
        Observable.mergeArray(
            requireView().findViewById<TextView>(R.id.commentEmptyText).clicks(),
            requireView().findViewById<LinearLayout>(R.id.commentLayout).clicks()
        )

    override fun getClearCommentClicks(): Observable<Unit> {
        return requireView().findViewById<MaterialButton>(R.id.clearCommentButton).clicks()
    }


    override fun getPaymentClicks(): Observable<Unit> =
        requireView().findViewById<MaterialButton>(R.id.paymentButton).clicks()

    /**
     * Fed by the positive button of the test-client dialog, not by `retryButton`, which
     * `getRetryClicks` covers.
     */
    override fun getRetryEvents(): Observable<Unit> = retryRelay.asRxObservable()

    override fun getRetryClicks(): Observable<Unit> =
        requireView().findViewById<MaterialButton>(R.id.retryButton).clicks()

    override fun getPriceClicks(): Observable<Unit> =
        requireView().findViewById<MaterialButton>(R.id.priceButton).clicks()

    override fun getRealOrderEvents(): Observable<Unit> = realOrderRelay.asRxObservable()

    override fun getCreateOrderClicks(): Observable<Unit> =
        requireView().findViewById<LoaderButton>(R.id.createOrderButton).clicks()



    override fun getTestOrderEvents(): Observable<Unit> = testOrderRelay.asRxObservable()

    override fun getSettingsClicks(): Observable<Unit> =
        requireView().findViewById<MaterialButton>(R.id.settingsButton).clicks()

    /**
     * Emits when the user taps the action on the not-enough-funds snackbar.
     */
    override fun getSettingsEvents(): Observable<Unit> {
        return notEnoughFundsRelay.asRxObservable()
    }

    override fun getOrderTypeEvents(): Observable<OrderType> = orderTypeRelay.asRxObservable()

    /**
     * Returns the back-button and not-exact-address events, while `getAddStopEvents` returns the
     * actual `addStopButton` clicks.
     */
    override fun getAddStopClicks(): Observable<Unit> = clearAddressRelay.asRxObservable()

    override fun getFromClicks(): Observable<Unit> =
        requireView().findViewById<LinearLayout>(R.id.fromLayout).clicks()

    override fun getToClicks(): Observable<Unit> =
        requireView().findViewById<LinearLayout>(R.id.toLayout).clicks()

    override fun getEntranceClicks(): Observable<Unit> =
        requireView().findViewById<MaterialButton>(R.id.entranceButton).clicks()

    override fun getAddStopEvents(): Observable<Unit> =
        requireView().findViewById<MaterialButton>(R.id.addStopButton).clicks()

    /**
     * Dismisses any dialog already held before building a new one. Confirming emits a retry event
     * and then closes the dialog.
     */
    override fun showTestClientDialog() {
        dialogDelegate.dismissDialog()
        val dialog = TestClientDialog(requireContext())
        dialog.setTitle(getString(R.string.start_message_test_client_order))
        dialog.setMessage(getString(R.string.to_begin))
        dialog.setPositiveListener {
            retryRelay.emit(Unit)
            dialog.dismiss()
        }
        dialogDelegate.setDialog(dialog)
    }

    /**
     * Confirming emits into `clearAddressRelay`, the same stream the map screen's back button
     * feeds.
     */
    override fun showNotExactAddressDialog() {
        dialogDelegate.setDialog(
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.not_exact_address_dialog_message))
                .setPositiveButton(R.string.clear) { _, _ ->
                    clearAddressRelay.emit(Unit)
                }
                .create()
        )
    }

    /**
     * `!!` throws if `screen_order_actions` lacks one of the button ids. Cancel only dismisses the
     * sheet and emits nothing.
     */
    override fun showOrderActionsDialog() {
        val dialog = BottomSheetDialog(requireContext(), 0)
        dialog.setContentView(R.layout.screen_order_actions)
        dialog.findViewById<MaterialButton>(R.id.realOrderButton)!!.setOnClickListener {
            realOrderRelay.emit(Unit)
            dialog.dismiss()
        }
        dialog.findViewById<MaterialButton>(R.id.testOrderButton)!!.setOnClickListener {
            testOrderRelay.emit(Unit)
            dialog.dismiss()
        }
        dialog.findViewById<MaterialButton>(R.id.cancelOrderButton)!!.setOnClickListener {
            dialog.dismiss()
        }
        dialogDelegate.setDialog(dialog)
    }

    /**
     * Always reports the press as handled and leaves the decision to the presenter through
     * `backPressRelay`.
     */
    override fun onBackPressed(): Boolean {
        backPressRelay.emit(Unit)
        return true
    }

    override fun onSelectionChanged(selection: DrawingRoute) {
        mapController?.onSelectionChanged(selection)
    }

    override fun getPresenterProvider(): PresenterHolder<CreateOrderPresenter> = presenterProvider

    /**
     * Maps error types to user feedback. A blocked user gets a dialog whose button only closes it,
     * the two payment-limit errors get snackbars with an action, `ErrorMessage` shows its own
     * text, and any unmatched type falls back to a generic message.
     */
    override fun showError(e: Throwable) {
        when (e) {
            is NetworkError -> showErrorMessage(R.string.network_unavailable)
            is ErrorUserBlocked -> {
                dialogDelegate.setDialog(
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.caution)
                        .setPositiveButton(R.string.clear, null)
                        .setMessage(R.string.create_order_user_blocked_message)
                        .create()
                )
            }
            is ErrorNotEnoughFunds ->
                showMessageWithRetry(R.string.create_order_not_enough_message, notEnoughFundsRelay)
            is ErrorPriceTooLow ->
                showMessageWithRetry(R.string.create_order_price_less_than_minimum_message, priceTooLowRelay)
            is ErrorMessage -> Snackbar.make(requireView(), e.text, Snackbar.LENGTH_LONG).show()
            is ErrorPaymentNotAvailable -> showErrorMessage(R.string.create_order_payment_method_not_available_message)
            is ErrorInsufficientFunds -> showErrorMessage(R.string.create_order_insufficient_funds_message)
            is ErrorConditionsNotMet -> showErrorMessage(R.string.create_order_conditions_payment_not_met_message)
            else -> showErrorMessage(R.string.something_went_wrong_try_later)
        }
    }

    fun showErrorMessage(messageRes: Int) {
        val view = requireView()
        Snackbar.make(view, view.resources.getText(messageRes), Snackbar.LENGTH_LONG).show()
    }

    /**
     * Tapping the snackbar action emits into the given relay, which routes the retry to the stream
     * that relay backs (settings events or priority events).
     */
    fun showMessageWithRetry(messageRes: Int, relay: EventSubject<Unit>) {
        val view = requireView()
        val snackbar = Snackbar.make(view, view.resources.getText(messageRes), Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.to_update) {
            relay.emit(Unit)
        }
        snackbar.show()
    }

    /**
     * Applies the whole state on each call. Text goes through `setTextIfChanged`, so an unchanged
     * state leaves the text views untouched.
     */
    override fun render(state: OrderViewModel.OrderState) {
        requireView().findViewById<TextView>(R.id.fromText).setTextIfChanged(
            AddressFormatter.formatFullAddress(
                address = state.from,
                context = requireContext()
            )
        )
        requireView().findViewById<MaterialButton>(R.id.entranceButton).setTextIfChanged(
            text = when {
                // With a fully filled pickup, a null entrance shows the plain entrance title and a
                // value such as "3" fills the pattern. Otherwise the raw entrance is shown, or
                // "where to go" if it is null.
                state.from.isFullyFilled() -> state.from.entrance.let { entrance ->
                    if (entrance == null) {
                        getString(R.string.client_filling_order_entrance_title)
                    } else {
                        getString(R.string.client_filling_order_entrance_title_pattern, entrance)
                    }
                }
                else -> state.from.entrance ?: getString(R.string.client_filling_order_where_to_go)
            }
        )
        // Shown only when there is at least one destination, fewer than maxIntermediateStops + 1
        // of them, and a tariff ordinal of 0, 3 or 4. For example, with a limit of 2, sizes 1 and
        // 2 show the button and size 3 hides it. An ordinal above 4 throws.
        requireView().findViewById<MaterialButton>(R.id.addStopButton).isVisible =
            state.to.isNotEmpty() && state.to.size < state.project.settings.maxIntermediateStops + 1 && when (state.tariff().ordinal) {
                0 -> true
                1, 2 -> false
                3, 4 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        // No destination clears the text, one destination shows its full address, and several show
        // the plural pattern with the count, e.g. 3 stops formatted with 3.
        requireView().findViewById<TextView>(R.id.toText).setTextIfChanged(
            text = when {
                state.to.isEmpty() -> null
                state.to.size == 1 -> AddressFormatter.formatFullAddress(
                    address = state.to.first(),
                    context = requireContext()
                )

                else -> getQuantityString(R.plurals.stops_collapsed_pattern, state.to.size, state.to.size)
            }
        )
        requireView().findViewById<MaterialButton>(R.id.paymentButton).apply {
            setTextIfChanged(
                state.payment.paymentMethodLabel().resolve(requireContext())
            )
            setIconResource(state.payment.paymentIconRes())
        }
        // Counts the attributes plus one for any non-immediate order time. For example, two
        // attributes with a scheduled time give 3.
        val additionalOptionsCount = state.attributes.size + when (state.orderTime) {
            is ScheduleMode.Immediate -> 0
            else -> 1
        }
        val showSettingsCount = additionalOptionsCount > 0 && when (state.tariff().ordinal) {
            0 -> true
            1, 2 -> false
            3, 4 -> true
            else -> throw NoWhenBranchMatchedException()
        }
        requireView().findViewById<MaterialButton>(R.id.settingsButton)
            .run {
                // When the count badge is shown, the icon is tinted transparent so that
                // `settingsCountText` appears in its place. Otherwise the normal selector tint is
                // restored.
                if (showSettingsCount) {
                    iconTint = ColorStateList.valueOf(Color.TRANSPARENT)
                } else {
                    setIconTintResource(R.color.icon_color_selector)
                }
            }
        requireView().findViewById<TextView>(R.id.settingsCountText).run {
            if (showSettingsCount) {
                setTextIfChanged(text = additionalOptionsCount.toString())
                isGone = false
            } else {
                text = null
                isGone = true
            }
        }
        when {
            // The `BUY_AND_DELIVERY` tariff hides both comment views whatever the comment.
            // Otherwise a null comment shows the placeholder and a non-null one shows the filled
            // row.
            state.tariff() == OrderType.BUY_AND_DELIVERY -> {
                requireView().findViewById<TextView>(R.id.commentEmptyText).isGone = true
                requireView().findViewById<LinearLayout>(R.id.commentLayout).isGone = true
            }
            state.comment == null -> {
                requireView().findViewById<TextView>(R.id.commentEmptyText).isGone = false
                requireView().findViewById<LinearLayout>(R.id.commentLayout).isGone = true
            }
            else -> {
                requireView().findViewById<TextView>(R.id.commentEmptyText).isGone = true
                requireView().findViewById<LinearLayout>(R.id.commentLayout).isGone = false
                requireView().findViewById<TextView>(R.id.commentValueText).setTextIfChanged(text = state.comment)
            }
        }
        // `hasMinimumPrice()` gates the settings and payment controls here and enables the price
        // and create buttons below.
        requireView().findViewById<FrameLayout>(R.id.settingsButtonLayout).isGone = !state.hasMinimumPrice()
        requireView().findViewById<MaterialButton>(R.id.paymentButton).isGone = !state.hasMinimumPrice()
        requireView().findViewById<SystemAnimationsEnabledLottieView>(R.id.loadingView).isGone = !state.showLoader
        // The error text and the retry button appear only together with an error. `NetworkError`
        // gets its own short message and every other error the generic one.
        requireView().findViewById<TextView>(R.id.errorText).isGone = state.error == null
        requireView().findViewById<MaterialButton>(R.id.retryButton).isGone = state.error == null
        requireView().findViewById<TextView>(R.id.errorText).setTextIfChanged(
            state.error?.let { error ->
                getString(
                    when (error) {
                        is NetworkError -> R.string.network_unavailable_small
                        else -> R.string.something_went_wrong_small
                    }
                )
            }
        )
        requireView().findViewById<MaterialButton>(R.id.priceButton).isGone = state.price == null
        requireView().findViewById<MaterialButton>(R.id.priceButton).isEnabled = state.hasMinimumPrice()
        requireView().findViewById<LoaderButton>(R.id.createOrderButton).isEnabled = state.hasMinimumPrice()
        // The discount is subtracted before formatting, and both values are truncated by
        // `toInt()`. With `needDiv` true, a price of 15000 and a discount of 2000 give
        // `formatNumber(130.0f)`. Without it, the text shows "13000". A null price clears the
        // text.
        requireView().findViewById<MaterialButton>(R.id.priceButton).setTextIfChanged(
            state.price?.toInt()?.let { finalPrice ->
                when (getProject().needDiv) {
                    true -> getString(
                        R.string.client_filling_order_offer_price_pattern,
                        formatNumber((finalPrice - (state.discount?.toInt() ?: 0)) / 100.0f),
                        getProject().currencySymbol
                    )

                    else -> getString(
                        R.string.client_filling_order_offer_price_pattern,
                        (finalPrice - (state.discount?.toInt() ?: 0)).toString(),
                        getProject().currencySymbol
                    )
                }
            }
        )
        // The base title asks for a price until one exists and then becomes the create title.
        // Tariff ordinals 1 and 2 replace it with "next" until the delivery or buy-and-delivery
        // data is filled, and a null section counts as not filled.
        requireView().findViewById<LoaderButton>(R.id.createOrderButton).setTextIfChanged(
            when {
                state.price == null -> getString(R.string.client_filling_order_offer_price)
                else -> getString(R.string.client_filling_order_create_title)
            }.let { defaultTitle ->
                when (state.tariff().ordinal) {
                    0 -> defaultTitle
                    1 -> if (state.delivery?.let { isDeliveryFilled(it) } == true) {
                        defaultTitle
                    } else {
                        getString(R.string.next)
                    }
                    2 -> if (state.buyAndDelivery?.let { isBuyAndDeliveryFilled(it) } == true) {
                        defaultTitle
                    } else {
                        getString(R.string.next)
                    }
                    3, 4 -> defaultTitle
                    else -> throw NoWhenBranchMatchedException()
                }

            }
        )
        // The create button shows its progress state while an order is being placed.
        requireView().findViewById<LoaderButton>(R.id.createOrderButton).setLoading(state.ordering)
        requireView().findViewById<MaterialButton>(R.id.moveToRouteButton).isVisible = state.route != null
        // Rounds a zero-minute estimate up to 1, so 40 seconds reads as 1 minute. A null search
        // time passes null as the format argument.
        val driverSearchTime = getString(
            R.string.driver_search_time_min,
            when {
                state.driverSearchTime?.toMinutes() == 0L -> 1
                else -> state.driverSearchTime?.toMinutes()
            }
        )
        // The renderer receives the current pickup, stops and route on every render. `onFailure`
        // gets the first route point and the search-time text when a search time exists and there
        // is no error, and `onLoad` runs otherwise.
        mapController?.onItemMoved(state.from, state.to, state.route)
        when {
            state.driverSearchTime != null && state.error == null ->
                state.route?.points?.firstOrNull()?.let { point ->
                    mapController?.onFailure(point, driverSearchTime)
                }
            else -> mapController?.onLoad()
        }
        // `submitList` diffs the tariff list against the previous one using the callback above, so
        // only changed items rebind.
        tariffAdapter.submitList(state.tariffs)
        // This loader is controlled by `state.loading`, separate from the Lottie view that
        // `showLoader` controls.
        loaderDelegate.setLoaderVisible(state.loading)
    }

}
