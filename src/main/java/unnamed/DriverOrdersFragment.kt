/*
 * Shows the driver's free-order screen filled with three built-in test orders and runs a short
 * dialog-driven walkthrough over them. A generated presenter holder builds DriverOrdersPresenter
 * from those orders and the driver service found through findDependency. renderState takes the
 * presenter's State and fills the outer pager: page 0 holds the order list and the other two pages
 * show an empty state. User input leaves through the CheckoutView overrides as event streams:
 * three relays carry order taps and the buttons of the start and next dialogs, and getAddresses
 * merges taps on header and toolbar controls. The dialog hooks close the previous dialog before
 * opening a new one.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_driver.*
import kotlinx.android.synthetic.main.view_free_orders.view.*
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.insets.WindowInsets

/**
 * Драйвер
 */
class
/**
 * Arguments must hold a Project under PROJECT and a VehicleType under VEHICLE_TYPE; project and
 * createTestOrder read them through requireArguments on every call, so a missing or wrongly typed
 * argument fails there.
 */
DriverOrdersFragment : BaseFragment(), NavigationHost, CheckoutView {

    /**
     * Layout id
     */
    init {
        layoutId = R.layout.screen_driver
    }

    // Holds the dialog now on screen, so showLoading and showTestOrdersMessage can dismiss it
    // before opening the next one.
    private val dialogDelegate = DialogDelegate(this)

    /**
     * Presenter
     */
    private val presenterProvider = generate {
        // Each test order starts from createTestOrder and overrides the customer, both route
        // addresses, route length, cost estimation and distance. Each nested copy calls
        // createTestOrder again, so every field not overridden comes from a fresh base order. The
        // first order adds WITH_ANIMALS and the third adds BABY_CHAIR and WITH_BAGGAGE to the base
        // attribute set; the second keeps the base set. getString throws unless the fragment is
        // attached to a context when this block runs.
        val testOrders = listOf(
                createTestOrder().copy(
                    order = createTestOrder().order.copy(
                        customer =
                        createTestOrder().order.customer.copy(
                            id = 1,
                            firstName = getString(
                                R.string.first_nickname_client
                            ),
                            avatarId = 2,
                            avatar = "2",
                            rating = 4.9f
                        ),
                        bestBefore = now(),
                        route = createTestOrder().order.route.copy(
                            points = listOf(
                                createTestOrder().order.route.points.get(0).copy(
                                    house = getString(
                                        R.string.first_address_from_test_driver_order
                                    ),
                                    details = getString(
                                        R.string.first_house_from_test_driver_order
                                    )
                                ),
                                createTestOrder().order.route.points.get(
                                    1
                                ).copy(
                                    house = getString(
                                        R.string.first_address_to_test_driver_order
                                    ),
                                    details = getString(
                                        R.string.first_house_to_test_driver_order
                                    )
                                )
                            ),
                            length = Distance(4900)
                        ),
                        paymentMethod = createTestOrder().order.paymentMethod.copy(
                            costEstimation = 120
                        ),
                        attributes = createTestOrder().order.attributes + setOf(Attribute.WITH_ANIMALS)
                    ),
                    distance = Distance(3800)
                ),
                createTestOrder().copy(
                    order = createTestOrder().order.copy(
                        customer = createTestOrder().order.customer.copy(
                            id = 2,
                            firstName = getString(
                                R.string.second_nickname_client
                            ),
                            avatarId = 1,
                            avatar = "1",
                            rating = 5.0f
                        ),
                        bestBefore = now(),
                        route = createTestOrder().order.route.copy(
                            points = listOf(
                                createTestOrder().order.route.points.get(0).copy(
                                    house = getString(
                                        R.string.second_address_from_test_driver_order
                                    ),
                                    details = getString(
                                        R.string.second_house_from_test_driver_order
                                    )
                                ),
                                createTestOrder().order.route.points.get(
                                    1
                                ).copy(
                                    house = getString(
                                        R.string.second_address_to_test_driver_order
                                    ),
                                    details = getString(
                                        R.string.second_house_to_test_driver_order
                                    )
                                )
                            ),
                            length = Distance(3200)
                        ),
                        paymentMethod = createTestOrder().order.paymentMethod.copy(
                            costEstimation = 150
                        )
                    ),
                    distance = Distance(2800)
                ),
                createTestOrder().copy(
                    order = createTestOrder().order.copy(
                        customer = createTestOrder().order.customer.copy(
                            id = 3,
                            firstName = getString(
                                R.string.third_nickname_client
                            ),
                            avatarId = 3,
                            avatar = "3",
                            rating = 4.5f
                        ),
                        bestBefore = now(),
                        route = createTestOrder().order.route.copy(
                            points = listOf(
                                createTestOrder().order.route.points.get(0).copy(
                                    house = getString(
                                        R.string.third_address_from_test_driver_order
                                    ),
                                    details = getString(
                                        R.string.third_house_from_test_driver_order
                                    )
                                ),
                                createTestOrder().order.route.points.get(
                                    1
                                ).copy(
                                    house = getString(
                                        R.string.third_address_to_test_driver_order
                                    ),
                                    details = getString(
                                        R.string.third_house_to_test_driver_order
                                    )
                                )
                            ),
                            length = Distance(1600)
                        ),
                        paymentMethod = createTestOrder().order.paymentMethod.copy(
                            costEstimation = 130
                        ),
                        attributes = createTestOrder().order.attributes + setOf(
                            Attribute.BABY_CHAIR,
                            Attribute.WITH_BAGGAGE
                        )
                    ),
                    distance = Distance(4400)
                )
        )
        // Without a Dependency the presenter has no driver service, so the lookup failing is fatal
        // and throws IllegalStateException naming the missing class.
        val dependency = findDependency(
                this,
                Dependency::class.java,
                false
        ) ?: throw IllegalStateException("Dependency for class: ${Dependency::class.java} not found")
        // The component wraps a presenter that owns the test list; scopeHolder hands this provider
        // out and onCreate binds the presenter it holds.
        DriverOrdersComponentImpl(
                DriverOrdersPresenter(
                        testOrders,
                        dependency.driverService()
                )
        )
    }

    /**
     * Relay
     */
    private val ordersSignal: BaseRelay<DistancedFreeOrder> = EventRelay()

    /**
     * Relay
     */
    val startStopSignal: BaseRelay<Unit> = EventRelay()

    /**
     * Relay
     */
    val nextSignal: BaseRelay<Unit> = EventRelay()

    /**
     * Callback
     */
    private val orderDiffCallback = OrderDiffCallback()

    /**
     * Empty state
     */
    private val emptyState = ErrorState(
        icon = R.drawable.ic_time_back_100,
        title = R.string.driver_orders_empty_orders
    )

    /**
     * Adapter
     */
    private val pagerAdapter = ItemAdapter<Any>(
        orderDiffCallback,
        LayoutItemRows(
            predicate = AnyObjectPredicate,
            block = FreeOrdersInflater(
                R.layout.view_free_orders
            ),
            onViewCreated = {
                val adapter = ItemAdapter<Any>(
                        ItemAdapterDelegates(),
                        LayoutItemRows(
                            predicate = FreeOrderItemPredicate,
                            block = ViewInflater(2, R.layout.view_free_order),
                            onViewCreated = freeOrderBinding(
                                FreeOrderMapper,
                                FreeOrderStateMapper,
                                OrderClickHandler(ordersSignal),
                                true,
                                {}
                            )
                        ),
                        emptyOrdersDelegate(),
                        loadingOrdersDelegate()
                    )
                itemView.freeOrdersList.adapter = adapter
                itemView.freeOrdersList.layoutManager = LinearLayoutManager(
                        context
                    )
                itemView.freeOrdersList.addItemDecoration(
                    SpacingItemDecoration(
                        SpacingItemDecoration.Spacing(
                            0,
                        dimenToPx(
                                    context,
                                    4
                                ),
                        0,
                        dimenToPx(
                                    context,
                                    4
                                )
                        )
                    )
                )
                itemView.freeOrdersList.itemAnimator = DefaultItemAnimator().apply {
                    // Change animations are off, so an updated order row is redrawn in place
                    // without a cross-fade. Each outer page gets its own inner adapter with
                    // free-order rows and empty and loading delegates, plus a vertical
                    // LinearLayoutManager and spacing decoration. ItemsUpdater then links that
                    // inner adapter to the page through setBindCallback.
                    supportsChangeAnimations = false
                }
                setBindCallback(
                        ItemsUpdater(this, adapter)
                    )
            }
        )
    )

    // Returns the same provider that onCreate reads the presenter from, so the fragment and its
    // base class share one presenter scope.
    override fun scopeHolder(): PresenterHolder<*> = presenterProvider

    /**
     * Test order built from the project and vehicle type passed in the arguments.
     */
    fun createTestOrder(): DistancedFreeOrder {
        // Both route points are built from the project's location fields with empty street parts.
        // The copies in presenterProvider replace house and details to show addresses. Both
        // timestamps are set to now().
        val order = SearchOrderState(
            -1,
            project,
            Client(-1, "", 1, "1", null, null, null),
            now(),
            now(),
            Route2(
                listOf(
                    ItemType(
                        project.id,
                        project.country?.localName,
                        project.region,
                        project.district,
                        project.town,
                        "",
                        "",
                        null,
                        null,
                        null,
                        null,
                        project.countryCode
                    ),
                    ItemType(
                        project.id,
                        project.country?.localName,
                        project.region,
                        project.district,
                        project.town,
                        "",
                        "",
                        null,
                        null,
                        null,
                        null,
                        project.countryCode
                    )
                ),
                Distance(1000)
            ),
            Payment(PaymentMethod.CashMethod.INSTANCE, 100, 100, 120, null, null, null),
            Attribute.values().firstOrNull {
                // The vehicle type's code selects the first Attribute with the same code. The
                // order starts with that one attribute, or with none if no code matches. The cast
                // throws if VEHICLE_TYPE is missing or is not a VehicleType.
                it.code == (requireArguments().getSerializable("VEHICLE_TYPE") as VehicleType).code
            }?.let { setOf(it) } ?: emptySet(),
            null,
            false,
            true,
            true,
            false,
            SearchOrderState.Visibility.CURRENT,
            false
        )
        // The copies in presenterProvider replace the order and distance of this result.
        return DistancedFreeOrder(order, null, false)
    }

    // Not cached: every access reads the arguments again, and it fails when PROJECT is absent or
    // is not a Project.
    val project: Project
        get() = requireArguments().getParcelable<Parcelable>("PROJECT") as Project

    // Merges six sources into one Unit stream: page changes on the pager, balance text taps, the
    // filter and sorting menu items, the booking image and the toolbar. NonZeroPredicate drops
    // page index 0 and IgnoreIntConsumer turns the remaining index into Unit. So selecting page 1
    // or 2 emits and going back to page 0 does not. Because swiping is turned off in
    // onViewCreated, page changes come only from tab taps or code. The synthetic views must
    // already exist when this is called.
    override fun getAddresses(): EventStream<Unit> = merge(
                viewPager.pageSelections()
                    .filterWith(NonZeroPredicate)
                    .mapWith(IgnoreIntConsumer)
                ,
                balanceText.clicks(),
                toolbar.menu.findItem(R.id.filterButton).itemClicks(),
                toolbar.menu.findItem(R.id.sortingButton).itemClicks(),
                bookingImage.clicks(),
                toolbar.clicks()
        )

    // Emits when the start dialog's button runs StartTestOrderAction.
    override fun getStores(): EventStream<Unit>? = startStopSignal

    // Emits when the message dialog's button runs NextTestOrderAction.
    override fun getCart(): EventStream<Unit>? = nextSignal

    // Emits the order tapped in the inner list, passed on by OrderClickHandler.
    override fun getDeliveryDates(): EventStream<DistancedFreeOrder>? = ordersSignal

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The subscription is tied to viewLifecycleOwner, not to the fragment. The top inset
        // becomes the status-bar spacer's height and the sorting toolbar's top padding, and its
        // other paddings stay the same. For example, a 24px inset gives a 24px spacer and 24px of
        // top padding.
        WindowInsets.instance.subscribe(
            viewLifecycleOwner,
            object : InsetsListener2 { override fun applyInsets(insets: android.graphics.Rect) {
                val params = statusBarSpace.layoutParams as ViewGroup.LayoutParams
                params.height = insets.top
                // Setting layoutParams again makes the spacer request a new layout; changing the
                // height field alone would not.
                statusBarSpace.layoutParams = params
                sortingToolbar.setPadding(
                        sortingToolbar.paddingLeft,
                        insets.top,
                        sortingToolbar.paddingRight,
                        sortingToolbar.paddingBottom
                )
            } }
        )
        // Pages are created by pagerAdapter but stay empty until renderState submits content.
        viewPager.adapter = pagerAdapter
        // This transformer leaves every page as it is while scrolling.
        viewPager.setPageTransformer(NoOpPageTransformer)
        // Tabs get their titles by position from TabTitleBinder, and selecting a tab moves the
        // pager to that page.
        TabLayoutMediator(
            tabLayout,
            viewPager,
            TabTitleBinder
        ).attach()
        // The balance is a fixed 100, formatted with the project's currency symbol.
        balanceText.updateText(
            getString(
                R.string.price_pattern,
                formatNumber(100.0f),
                project.currencySymbol
            )
        )
        balanceText.visibility = VISIBLE
        // Sorting starts at NEAREST, which is stored in the layout's tag.
        sortingLayout.tag = OrderSortType.NEAREST
        // The driver is shown as free and switched on, not loading, and tinted with the theme's
        // colorPrimary.
        driverStatusView.setStatus(getString(R.string.driver_orders_driver_state_free))
        driverStatusView.setLoading(false)
        driverStatusView.setChecked(true)
        driverStatusView.setTint(resolveColor(requireContext(), R.attr.colorPrimary))
        // Starts on page 0, the current free orders tab.
        viewPager.setCurrentItem(0, true)
        // Swiping is off, so only tab taps or code change the page.
        viewPager.isUserInputEnabled = false
        // Only the toolbar shows; the overlay, footer, become-driver, support and distribution
        // controls stay hidden.
        toolbar.visibility = VISIBLE
        whiteOverlayView.visibility = GONE
        footerLayout.visibility = GONE
        becomeDriverButton.visibility = GONE
        writeToSupportButton.visibility = GONE
        distributionProgressIndicator.visibility = GONE
        rejectDistributionButton.visibility = GONE
    }

    // The cast throws if the state is anything other than DriverOrdersPresenter.State. The outer
    // adapter gets three pages in tab order: page 0 gets the orders, and pages 1 and 2 get
    // emptyState, matching the preorder and auto-distribution tabs.
    override fun renderState(state: Any) {
        (state as DriverOrdersPresenter.State).apply {
            pagerAdapter.submit(
                listOf(
                    orders,
                    emptyState,
                    emptyState
                )
            )
        }
    }

    // Binds the presenter to the fragment's lifecycle with START_STOP as the action. This runs in
    // onCreate, before the view exists.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLifecycle(
            presenterProvider.get().presenter(),
            lifecycle,
            this,
            ProfileAction.START_STOP
        )
    }

    override fun onDestroyView() {
        // pagerAdapter lives as long as the fragment, so it is detached here so it stops holding
        // the destroyed view's pager. The safe call covers a view that is already gone.
        viewPager?.adapter = null
        super.onDestroyView()
    }

    // Opens the start prompt. Its button runs StartTestOrderAction, which emits on startStopSignal
    // and then closes this dialog.
    override fun showLoading() {
        val dialog = ErrorDialog(requireContext())
        dialog.setMessage(
                getString(
                        R.string.start_message_test_driver_order
                    )
            )
        dialog.setButtonText(
                getString(
                        R.string.to_begin
                    )
            )
        dialog.setOnButtonClickListener(StartTestOrderAction(dialog, this))
        // Only one dialog at a time: the previous one is dismissed first
        dialogDelegate.dialog?.dismiss()
        // Stored before show so the next dialog call can find and dismiss it.
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    // Works like showLoading, but the button runs NextTestOrderAction, which emits on nextSignal.
    override fun showTestOrdersMessage() {
        val dialog = ErrorDialog(requireContext())
        dialog.setMessage(
                getString(
                        R.string.message_test_driver_orders
                    )
            )
        dialog.setButtonText(
                getString(
                        R.string.next
                    )
            )
        dialog.setOnButtonClickListener(NextTestOrderAction(dialog, this))
        // Closes any open dialog first, as showLoading does, so only this one stays on screen.
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    // On this screen the hook clears nothing; it only shows a long snackbar saying the action is
    // not available on a test ride.
    override fun clearDraft() {
        Snackbar.make(
                requireView(),
                getString(R.string.not_available_on_test_ride),
                Snackbar.LENGTH_LONG
            ).show()
    }
companion object {

        const val startIndex = 0
    }
}
