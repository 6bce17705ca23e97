/*
 * Shows a driver's order board: three pages (current orders, pre-orders and a distribution offer)
 * in a ViewPager2 with swiping turned off, a status block with driver state, balance and unlimits
 * progress, and an end drawer with sort and filter controls. OrdersPresenter, built from the
 * fragment arguments and looked-up dependencies, pushes ScreenState objects into renderState and
 * reads user actions back through the Observable properties, which wrap view clicks or
 * PublishRelays fed by list rows, dialogs and retry buttons. onCreate binds the presenter and
 * subscribes to its states to play ringtones and to post notifications while the screen is not
 * resumed. Views are found through findViewCached, whose cache lives from onViewCreated until
 * onDestroyView, so renderState and the view-backed properties need a live view. Sort and filter
 * choices round-trip through view tags: renderState stores them, openDrawer restores the controls
 * from them, and the select buttons turn the controls back into values.
 */
package unnamed

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Space
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.GravityCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.viewpager2.pageSelections
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.vtaxi.app.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.syrelio.ui.kit.DriverStatusView
import ru.syrelio.ui.kit.LoaderButton
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.LockClosedDrawerLayout
import ru.syrelio.view.insets.WindowInsets
import unnamed.PresenterHolder as ComponentHolder
import unnamed.providePresenter as componentHolder
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Receives presenter states through StateView.renderState, and through BackPressHandler gets back
 * presses in onBackPressed, which returns true when it handled them itself.
 */
class FreeOrdersFragment :
    BaseFragment(R.layout.screen_driver),
    DriverOrdersComponent,
    StateView<OrdersPresenter.ScreenState>,
    BackPressHandler {

    /**
     * Dependencies are looked up from this fragment, and a missing AppComponent or Dependency
     * fails at once with an IllegalStateException naming the class instead of passing null into
     * the presenter.
     */
    override val viewModelProvider: ComponentHolder<DriverPresenterComponent> = componentHolder(this) {
        val appComponent = findDependency(this, AppComponent::class.java, false)
            ?: error("Dependency for class: ${AppComponent::class.java} not found")
        val depends = findDependency(this, Dependency::class.java, false)
            ?: error("Dependency for class: ${Dependency::class.java} not found")
        // The project may be null; newInstance writes it under this same key, so both strings must
        // stay in step.
        val project = requireArguments().getParcelable<Project>("REGISTRATION_PROJECT")
        val presenter = OrdersPresenter(
            appComponent.orderApi(),
            appComponent.configService(),
            appComponent.messenger(),
            OrderRepository(appComponent.driverApi(), appComponent.sessionStorage(), appComponent.gson()),
            depends.driverService(),
            AutoTimeChecker(appComponent.context(), appComponent.ntpClient()),
            Analytics2(
                appComponent.orderApi(),
                appComponent.driverApi(),
                appComponent.sessionStorage()
            ),
            project
        )

        DriverOrdersPresenterHolder(presenter)
    }

    /**
     * Every lookup below goes through findViewCached, whose cache onDestroyView clears, so a
     * recreated view gets fresh references.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The top system inset becomes the status bar spacer's height and the top padding of both
        // drawer toolbars, so their content starts below the status bar; the listener is
        // registered with viewLifecycleOwner.
        WindowInsets.instance.subscribe(viewLifecycleOwner, object : InsetsListener2 { override fun applyInsets(it: Rect) {
            findViewCached<Space>(R.id.statusBarSpace)!!.updateLayoutParams {
                height = it.top
            }
            findViewCached<Toolbar>(R.id.sortingToolbar)!!.updatePadding(top = it.top)
            findViewCached<Toolbar>(R.id.filterToolbar)!!.updatePadding(top = it.top)
        } })

        // The outer adapter holds one item per page; renderState always submits exactly three, one
        // for each tab.
        findViewCached<ViewPager2>(R.id.viewPager)!!.adapter = ordersAdapter
        // Fades pages by their distance from the centre: position 0 gives alpha 1, position 0.5
        // gives alpha 0.5, and a page a full width away is transparent.
        findViewCached<ViewPager2>(R.id.viewPager)!!.setPageTransformer { page, position ->
            page.alpha = 1f - abs(position)
        }

        // Tab titles come from TabTitleBinder, and the mediator creates one tab per adapter item.
        TabLayoutMediator(
            findViewCached<TabLayout>(R.id.tabLayout)!!,
            findViewCached<ViewPager2>(R.id.viewPager)!!,
            TabTitleBinder
        ).attach()

        // Animates children of rootLayout as they appear or disappear, such as the footer,
        // unlimits block and toolbar, without also animating the layout's parents.
        findViewCached<LinearLayout>(R.id.rootLayout)!!.layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }

        // The navigation icon and both menu items open the same end drawer; openDrawer then
        // presets both the sort and the filter controls.
        findViewCached<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            openDrawer()
        }

        findViewCached<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.sortingButton).setOnMenuItemClickListener {
            openDrawer()
            true
        }

        findViewCached<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.filterButton).setOnMenuItemClickListener {
            openDrawer()
            true
        }

        // Any menu item on either drawer toolbar only closes the drawer and applies nothing;
        // choices are sent only by the select buttons.
        findViewCached<Toolbar>(R.id.sortingToolbar)!!.setOnMenuItemClickListener {
            closeDrawer()
            true
        }

        findViewCached<Toolbar>(R.id.filterToolbar)!!.setOnMenuItemClickListener {
            closeDrawer()
            true
        }

        // An empty listener still makes the layout clickable, so taps on it are consumed rather
        // than reaching views beneath it.
        findViewCached<FrameLayout>(R.id.sortingLayout)!!.setOnClickListener {
        }

        // With swiping off, the page changes only through setCurrentItem in renderState or through
        // the tabs, which renderState disables during a distribution.
        findViewCached<ViewPager2>(R.id.viewPager)!!.isUserInputEnabled = false

        // The badge counts booked orders; renderState sets its number and visibility through
        // badgeController, which stays null until this point.
        val badge = BadgeDrawable.create(requireContext())
        val offset = view.context.dpToPx(16)
        badge.horizontalOffset = offset
        badge.verticalOffset = offset
        badgeController = badge

        // Attached only after bookingImage is laid out, because the badge is positioned from its
        // anchor's bounds.
        findViewCached<ImageView>(R.id.bookingImage)!!.doOnLayout {
            BadgeUtils.attachBadgeDrawable(badge, it, null)
        }
    }

    /**
     * Returns true when the press was handled here: with no view, by closing an open drawer, or by
     * showing the exit snackbar. A second press while that snackbar is still showing returns
     * false, so the caller's default back handling runs.
     */
    override fun onBackPressed(): Boolean {
        view ?: return true
        if (findViewCached<LockClosedDrawerLayout>(R.id.drawerLayout)?.isDrawerOpen(GravityCompat.END) == true) {
            findViewCached<LockClosedDrawerLayout>(R.id.drawerLayout)!!.closeDrawer(GravityCompat.END)
            return true
        }
        if (snackbar == null) {
            snackbar = Snackbar.make(
                requireView(),
                R.string.driver_exit_app_message,
                Snackbar.LENGTH_LONG
            ).apply {
                setAction(R.string.exit) {
                    activity?.finish()
                }
                // Clearing the field on dismissal rearms the snackbar, so after it times out the
                // next back press shows it again instead of falling through.
                addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        snackbar = null
                    }
                })
                show()
            }
            return true
        }
        return false
    }

    /**
     * Each read of these click properties builds a new RxBinding observable over the current view,
     * so they must be read while the view exists; otherwise findViewCached returns null and the !!
     * throws.
     */
    override val becomeDriverClicks: Observable<Unit>
        get() = findViewCached<MaterialButton>(R.id.becomeDriverButton)!!.clicks()

    override val bookingImageClicks: Observable<Unit>
        get() = findViewCached<ImageView>(R.id.bookingImage)!!.clicks()

    override val supportClicks: Observable<Unit>
        get() = findViewCached<MaterialButton>(R.id.writeToSupportButton)!!.clicks()

    /**
     * Emits an order when its row is clicked in any page's list; being a relay, it never completes
     * or errors.
     */
    override val ordersEvents: Observable<DistancedFreeOrder>
        get() = ordersRelay

    private val ordersRelay: Relay<DistancedFreeOrder> = PublishRelay.create()

    override val pageSelection: Observable<Int>
        get() = findViewCached<ViewPager2>(R.id.viewPager)!!.pageSelections()

    override val retryEvents: Observable<Unit>
        get() = retryRelay

    private val retryRelay: Relay<Unit> = PublishRelay.create()

    /**
     * Fed by the Skip button of the time-sync dialog.
     */
    override val skipTimeSyncEvents: Observable<Unit>
        get() = skipTimeSyncRelay

    private val sberbankRelay: Relay<Unit> = PublishRelay.create()

    /**
     * Fed by the positive button of the non-cancelable dialog built in the last dialog method, not
     * by becomeDriverButton, which feeds becomeDriverClicks.
     */
    override val becomeDriverEvents: Observable<Unit>
        get() = sberbankRelay

    private val skipTimeSyncRelay: Relay<Unit> = PublishRelay.create()

    /**
     * Page items count as the same item when their classes match, so a page whose content changes
     * kind, such as an order list replaced by an ErrorState, is treated as a different item.
     */
    private val freeOrdersHolder = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.javaClass == newItem.javaClass

        // Plain equals is used: lists compare element by element, and the shared emptyOrdersState
        // and blockedState instances always equal themselves.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
    /**
     * Every page item, list or placeholder, uses the view_free_orders layout, which hosts its own
     * RecyclerView with an inner adapter for order rows, loading and error states. Of the
     * callbacks passed to freeOrderBinding, only the third does anything: it forwards the clicked
     * order to ordersRelay.
     */
    private val ordersAdapter = ItemAdapter<Any>(
        freeOrdersHolder,
        ItemBinding<Any>(
            predicate = { true },
            inflater = { parent ->
                LayoutInflater.from(parent.context).inflate(R.layout.view_free_orders, parent, false)
            },
            initializer = { holder: ItemViewHolder<Any> ->
                val freeOrdersAdapter: ItemAdapter<Any> = ItemAdapter<Any>(
                    FreeOrderDiffCallback(),
                    ItemBinding<DistancedFreeOrder>(
                        predicate = { item -> item is DistancedFreeOrder },
                        inflater = { parent ->
                            LayoutInflater.from(parent.context).inflate(R.layout.view_free_order, parent, false)
                        },
                        initializer = freeOrderBinding(
                            { },
                            { },
                            { order -> ordersRelay.accept(order) },
                            false,
                            { }
                        )
                    ),
                    loadingState(),
                    errorState()
                )

                holder.itemView.findViewById<RecyclerView>(R.id.freeOrdersList)!!.adapter =
                    freeOrdersAdapter

                holder.itemView.findViewById<RecyclerView>(R.id.freeOrdersList)!!.layoutManager =
                    LinearLayoutManager(holder.context)
                holder.itemView.findViewById<RecyclerView>(R.id.freeOrdersList)!!.addItemDecoration(
                    SpacingItemDecoration(
                        spacing = SpacingItemDecoration.Spacing(
                            left = 0,
                            top = holder.context.dpToPx(4),
                            right = 0,
                            bottom = holder.context.dpToPx(4)
                        )
                    )
                )

                holder.itemView.findViewById<RecyclerView>(R.id.freeOrdersList)!!.itemAnimator =
                    DefaultItemAnimator().apply {
                        // With change animations off, rows do not cross-fade when an order's
                        // contents change between submits.
                        supportsChangeAnimations = false
                    }

                // A page holds either a list of orders or a single placeholder item
                holder.bind {
                    // A page item that is not a List, such as LoadingItem or an ErrorState, is
                    // wrapped in a one-element list, so the inner adapter is always given a list.
                    @Suppress("UNCHECKED_CAST")
                    freeOrdersAdapter.submit(holder.item as? List<Any> ?: listOf(holder.item))
                }
            }
        )
    )
    /**
     * Shared placeholders reused on every render, so an unchanged empty or blocked page compares
     * equal and is not redrawn.
     */
    private val emptyOrdersState = ErrorState(
        R.drawable.ic_time_back_100,
        R.string.driver_orders_empty_orders
    )
    private val blockedState = ErrorState(
        R.drawable.ic_block_100,
        R.string.driver_orders_blocked_description
    )
    /**
     * One lambda instance shared by every retry ErrorState, so states built in separate renders
     * carry the same action object.
     */
    private val retryClickAction: () -> Unit = {
        retryRelay.accept(Unit)
    }

    /**
     * Maps one ScreenState onto the whole screen; nearly every view is set on each call, so it can
     * be called again with the same state.
     */
    override fun renderState(state: OrdersPresenter.ScreenState) {
        val driverState = findViewCached<DriverStatusView>(R.id.driverStatusView)!!
        // A null driverState means the user is not a driver. The when has no else branch, so a new
        // status value will not compile until it gets a label here.
        driverState.setStatus(
            when (state.driverState) {
                null -> R.string.driver_orders_driver_state_not_a_driver
                DriverProfile.DriverStatus.BUSY -> R.string.driver_orders_driver_state_busy
                DriverProfile.DriverStatus.FREE -> R.string.driver_orders_driver_state_free
                DriverProfile.DriverStatus.ON_ORDER -> R.string.driver_orders_driver_state_on_order
                DriverProfile.DriverStatus.BLOCKED -> R.string.driver_orders_driver_state_blocked
                DriverProfile.DriverStatus.ON_MODERATION -> R.string.driver_orders_driver_state_on_moderation
            }.let { getString(it) }
        )
        findViewCached<DriverStatusView>(R.id.driverStatusView)!!.setLoading(state.changingState)
        // Only BUSY and FREE give the switch a definite position, off and on; every other state
        // passes null.
        findViewCached<DriverStatusView>(R.id.driverStatusView)!!.setChecked(
            when (state.driverState) {
                DriverProfile.DriverStatus.BUSY -> false
                DriverProfile.DriverStatus.FREE -> true
                else -> null
            }
        )
        // Red for non-drivers and for blocked or on-moderation accounts, grey for BUSY, and the
        // theme's colorPrimary while FREE or ON_ORDER.
        findViewCached<DriverStatusView>(R.id.driverStatusView)!!.setTint(
            when (state.driverState) {
                null -> ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
                DriverProfile.DriverStatus.BUSY -> ContextCompat.getColor(requireContext(), R.color.grey)
                DriverProfile.DriverStatus.FREE, DriverProfile.DriverStatus.ON_ORDER -> ThemeUtils.resolveColorAttr(
                    requireContext(), R.attr.colorPrimary
                )
                DriverProfile.DriverStatus.BLOCKED, DriverProfile.DriverStatus.ON_MODERATION -> ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            }
        )

        // The text is set even when the balance is hidden; the currency falls back to ₽ when there
        // is no project or it has no symbol.
        TextViewHelper.setTextIfChanged(
            findViewCached<TextView>(R.id.balanceText)!!,
            getString(
                R.string.price_pattern,
                state.balance?.let { formatNumber(it) },
                state.project?.currencySymbol ?: "₽"
            )
        )
        // Shown only with a known balance and a working status: ON_ORDER, FREE or BUSY. For
        // example, BLOCKED with a balance of 100 keeps it hidden.
        findViewCached<TextView>(R.id.balanceText)!!.isVisible =
            if (state.balance == null) {
                false
            } else {
                when (state.driverState) {
                    DriverProfile.DriverStatus.ON_ORDER, DriverProfile.DriverStatus.FREE, DriverProfile.DriverStatus.BUSY -> true
                    else -> false
                }
            }

        // Sort type and filter list are kept in view tags; openDrawer reads them back to preset
        // the drawer controls.
        findViewCached<FrameLayout>(R.id.sortingLayout)!!.tag = state.sortingType
        findViewCached<LinearLayout>(R.id.filterLayout)!!.tag = state.filterTypeList

        // The main toolbar hides while a distribution offer is on screen.
        findViewCached<Toolbar>(R.id.toolbar)!!.isVisible = state.distribution == null
        // Shown whenever the driver is not FREE, but hidden while orders load or an error is
        // shown, so those placeholders stay visible.
        findViewCached<View>(R.id.whiteOverlayView)!!.isVisible =
            state.driverState != DriverProfile.DriverStatus.FREE && state.error == null && !state.loadingOrders
        // The footer appears when any of its parts has a reason to show: project-only users,
        // moderation, a blocked account, or an active distribution.
        findViewCached<LinearLayout>(R.id.footerLayout)!!.isVisible =
            state.isProjectOnly ||
                state.driverState == DriverProfile.DriverStatus.ON_MODERATION ||
                state.driverState == DriverProfile.DriverStatus.BLOCKED ||
                state.hasDistribution()
        findViewCached<MaterialButton>(R.id.becomeDriverButton)!!.isVisible = state.isProjectOnly
        findViewCached<MaterialButton>(R.id.writeToSupportButton)!!.isVisible =
            state.driverState == DriverProfile.DriverStatus.ON_MODERATION || state.driverState == DriverProfile.DriverStatus.BLOCKED
        findViewCached<LinearProgressIndicator>(R.id.distributionProgressIndicator)!!.isVisible =
            state.hasDistribution()
        findViewCached<LinearProgressIndicator>(R.id.distributionProgressIndicator)!!.setProgressCompat(
            state.distribution?.timeout ?: 0,
            true
        )
        findViewCached<LoaderButton>(R.id.rejectDistributionButton)!!.isVisible =
            state.hasDistribution()
        findViewCached<LoaderButton>(R.id.rejectDistributionButton)!!.setLoading(state.rejectingDistribution)

        // A distribution forces the third page, index 2, which renderState fills with the
        // distribution orders; otherwise the presenter's index is used, so index 1 shows the
        // pre-orders page.
        findViewCached<ViewPager2>(R.id.viewPager)!!.setCurrentItem(
            if (state.distribution != null) 2 else state.index,
            true
        )

        // Tabs are disabled during a distribution so the user cannot leave the offer page; each
        // existing tab is re-enabled once it ends.
        val tabCount = findViewCached<TabLayout>(R.id.tabLayout)!!.tabCount
        for (i in 0 until tabCount) {
            findViewCached<TabLayout>(R.id.tabLayout)!!.getTabAt(i)?.view?.isEnabled =
                state.distribution == null
        }

        // Every branch submits exactly three items, one per page, in the order current orders,
        // pre-orders, distribution; blocked, loading and error states put the same placeholder on
        // all three.
        if (state.driverState == DriverProfile.DriverStatus.BLOCKED) {
            ordersAdapter.submit(
                listOf(blockedState, blockedState, blockedState)
            )
        } else {
            if (state.loadingOrders) {
                ordersAdapter.submit(
                    listOf(LoadingItem, LoadingItem, LoadingItem)
                )
            } else {
                val error = state.error
                if (error != null) {
                    // Network and unknown errors get a retry button wired to retryRelay through
                    // retryClickAction; the other two known errors have no action.
                    val errorItem = when (error) {
                        is NetworkError -> ErrorState(
                            R.drawable.ic_warning_100,
                            R.string.network_unavailable_large,
                            R.string.retry,
                            retryClickAction
                        )
                        is UnexpectedStateException -> ErrorState(
                            R.drawable.ic_warning_100,
                            R.string.client_filling_order_project_not_found_error_title
                        )
                        is DifferentLocationException -> ErrorState(
                            R.drawable.ic_warning_100,
                            R.string.driver_different_location
                        )
                        else -> ErrorState(
                            R.drawable.ic_unknown_100,
                            R.string.something_went_wrong_large,
                            R.string.retry,
                            retryClickAction
                        )
                    }

                    ordersAdapter.submit(
                        listOf(errorItem, errorItem, errorItem)
                    )
                } else {
                    // An empty list becomes the shared emptyOrdersState. The distribution page
                    // uses its orders as they are, even an empty list, and falls back only when
                    // there is no distribution.
                    ordersAdapter.submit(
                        listOf<Any>(
                            if (state.filteredCurrentOrders.isEmpty()) {
                                emptyOrdersState
                            } else {
                                state.filteredCurrentOrders
                            },
                            if (state.filteredPreOrders.isEmpty()) {
                                emptyOrdersState
                            } else {
                                state.filteredPreOrders
                            },
                            state.distribution?.orders ?: emptyOrdersState
                        )
                    )
                }
            }
        }

        // badgeController is null until onViewCreated, so a render before that skips the badge;
        // with 3 booked orders it shows 3, and at 0 it is hidden.
        badgeController?.number = state.bookedOrdersCount
        badgeController?.setVisible(state.bookedOrdersCount > 0)

        // The unlimits block shows only with non-zero progress and no distribution; while it is
        // hidden, its texts keep their last values.
        val showUnlimits = state.unlimitsProgress != 0 && state.distribution == null
        findViewCached<LinearLayout>(R.id.unlimitsLayout)!!.isVisible = showUnlimits
        if (showUnlimits) {
            // Two-digit padding: 5 hours and 7 minutes become 05 and 07.
            val hours = String.format("%02d", state.unlimitsHoursLeft)
            val minutes = String.format("%02d", state.unlimitsMinutesLeft)
            val progress = state.unlimitsProgress
            val type = state.unlimitsType

            findViewCached<LinearProgressIndicator>(R.id.unlimitsProgressIndicator)!!.setProgressCompat(
                progress,
                true
            )

            // Both known types use the same time text and differ only in the label; any other type
            // leaves both texts unchanged.
            when (type) {
                Unlimits.UnlimitsType.SHIFT -> {
                    findViewCached<TextView>(R.id.unlimitsTimeLeftText)!!.text =
                        buildTimeLeftText(
                            hours,
                            minutes
                        )
                    findViewCached<TextView>(R.id.unlimitsTypeText)!!.text =
                        getString(R.string.shift_time_left)
                }
                Unlimits.UnlimitsType.PACKET -> {
                    findViewCached<TextView>(R.id.unlimitsTimeLeftText)!!.text =
                        buildTimeLeftText(
                            hours,
                            minutes
                        )
                    findViewCached<TextView>(R.id.unlimitsTypeText)!!.text =
                        getString(R.string.packet_time_left)
                }
                else -> Unit
            }
        }
    }

    override val balanceClicks: Observable<Unit>
        get() = findViewCached<TextView>(R.id.balanceText)!!.clicks()

    override val rejectDistributionClicks: Observable<Unit>
        get() = findViewCached<LoaderButton>(R.id.rejectDistributionButton)!!.clicks()

    /**
     * Disposes the subscriptions made in onCreate, so they follow the fragment's lifetime rather
     * than the view's.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Gets the presenter from viewModelProvider and binds it with this fragment's lifecycle, then
     * starts two state subscriptions that last until onDestroy, independent of the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenter = viewModelProvider.get().presenter()
        // OrdersPresenter extends the raw BaseViewModel; its states are ScreenStates and its view is this.
        @Suppress("UNCHECKED_CAST")
        bindPresenter(presenter as StateHost<OrdersPresenter.ScreenState, FreeOrdersFragment>, lifecycle, this, ProfileAction.START_STOP)

        // Merges ringtones from two sources. New orders: non-empty order lists are debounced for 3
        // s, so a burst of updates yields one value after 3 quiet seconds; presenter.newOrders
        // picks the new ones; skip(1) drops the first result, so the first list after subscribing
        // makes no sound; the ringtone URI then passes throttleFirstMillis(3000). Distributions:
        // each distinct distribution in the view state maps to its ringtone. Both feed
        // playRingtone.
        disposables.add(
            merge(
                presenter.states
                    .map { it.freeOrders }
                    .filter { it.isNotEmpty() }
                    .debounce(3000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .flatMapNotNull { presenter.newOrders(it) }
                    .skip(1L)
                    .mapNotNull { presenter.newOrderRingtone(it) }
                    .throttleFirstMillis(3000L),
                presenter.states
                    .map { it.viewState }
                    .filter { it.hasDistribution }
                    .mapNotNull { it.distribution }
                    .distinctValues()
                    .mapNotNull { presenter.distributionRingtone(it) }
                    .throttleFirstMillis(3000L)
            )
                .subscribeOn(Schedulers.io())
                .safeSubscribe(onNext = ::playRingtone)
        )

        // Sends each distribution, keyed by its orders list through distinctBy, to
        // distributionChanged on the computation scheduler; a repeated state with the same orders
        // is dropped.
        disposables.add(
            presenter.states
                .map { it.viewState }
                .filter { it.hasDistribution }
                .mapNotNull { it.distribution }
                .distinctBy { it.orders }
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .safeSubscribe(onNext = ::distributionChanged)
        )
    }

    /**
     * Playback failures are caught and logged here, so they never leave playRingtone.
     */
    private fun playRingtone(uri: String) {
        val context = requireContext()
        try {
            playSound(context, Uri.parse(uri), soundAttributes(context))
        } catch (e: Throwable) {
            Analytics.logError(e)
        }
    }

    // While the screen is not in the foreground, each distributed order is shown as a notification
    private fun distributionChanged(distribution: Distribution) {
        val activity = requireActivity() as AppCompatActivity
        // Nothing is done while the activity is resumed, since renderState already puts the offer
        // page on screen.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // On API 29 and above, one notification is posted per order; below that, the launch
            // activity is started instead.
            if (Build.VERSION.SDK_INT >= 29) {
                val project = distribution.project
                val notificationManager = NotificationManagerCompat.from(activity)
                for (distancedOrder in distribution.orders) {
                    val order = distancedOrder.order
                    val price = roundPrice(order.price)
                    // Route addresses are joined by " - ", then " : " and the price formatted with
                    // price_pattern are appended, so two points give "first - second : " plus the
                    // price text; here the currency falls back to an empty string.
                    val text = order.route.points.joinToString(
                        separator = " - ",
                        postfix = " : " + activity.getString(
                            R.string.price_pattern,
                            price.toString(),
                            project?.currencySymbol ?: ""
                        ),
                        transform = { it.address }
                    )
                    // The intent names the launch activity by its class string and carries the
                    // order with its distance as a deep-link extra.
                    val intent = Intent().setClassName(activity, "ru.syrelio.screens.launch.LaunchActivity")
                    intent.action = "ru.syrelio.ACTION_DEEPLINK"
                    intent.putExtra("ru.syrelio.EXTRA_DEEPLINK", DeepLink.OpenOrder(order, distancedOrder.distance))
                    // Using order.id as the request code keeps one PendingIntent per order. With
                    // FLAG_UPDATE_CURRENT, a repeat for the same order replaces its deeplink
                    // extra. Immutable, as Android 12 and later require a mutability flag.
                    val pendingIntent = PendingIntent.getActivity(
                        activity,
                        order.id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // The channel is created before posting, because on Android 8 and later a
                    // notification without a channel is not shown.
                    NotificationChannelType.DISTRIBUTION.createChannel(activity)
                    val notification = NotificationCompat.Builder(activity, "Distribution")
                        .setShowWhen(true)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSmallIcon(R.drawable.ic_notification_logo_24)
                        .setAutoCancel(true)
                        .setContentTitle(activity.getString(R.string.notification_distribution_title))
                        .setContentText(text)
                        .setContentIntent(pendingIntent)
                        .setNumber(distribution.orders.size)
                        .setTicker(text)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                        .build()
                    // The notification id is order.id, so a repeat for the same order replaces its
                    // notification instead of adding another.
                    notificationManager.notify(order.id, notification)
                }
            } else {
                activity.startActivity(Intent().setClassName(activity, "ru.syrelio.screens.launch.LaunchActivity"))
            }
        }
    }

    /**
     * Releasing the pager's adapter lets the old view hierarchy go, and clearing the cache stops
     * findViewCached from returning views of the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        findViewCached<ViewPager2>(R.id.viewPager)!!.adapter = null
        viewCache?.clear()
    }

    override fun showOrderNotSupported() {
        Snackbar.make(
            requireView(),
            getString(R.string.order_not_supported_for_your_vehicle),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * On each select click the drawer closes and the checked radio button maps to a sort type;
     * with none checked, checkedRadioButtonId is -1, the when yields null, and that null is what
     * mapNotNull receives.
     */
    override val sortingSelection: Observable<OrderSortType>
        get() = findViewCached<MaterialButton>(R.id.selectSortingTypeButton)!!.clicks().mapNotNull {
            closeDrawer()
            when (findViewCached<RadioGroup>(R.id.sortingTypesList)!!.checkedRadioButtonId) {
                R.id.sortingTypeNearestButton -> OrderSortType.NEAREST
                R.id.sortingTypeOverpriceButton -> OrderSortType.OVERPRICE
                R.id.sortingTypePriceAscButton -> OrderSortType.PRICE_ASC
                R.id.sortingTypePriceDescButton -> OrderSortType.PRICE_DESC
                R.id.sortingTypeTimeButton -> OrderSortType.TIME
                R.id.sortingTypeWithBiddingButton -> OrderSortType.WITH_BIDDING
                else -> null
            }
        }

    override val toolbarClicks: Observable<Unit>
        get() = findViewCached<Toolbar>(R.id.toolbar)!!.clicks()

    /**
     * On each select click the drawer closes and the checked boxes become a list in fixed order:
     * car, rickshaw, motorcycle. Car and motorcycle give [AUTO, MOTORCYCLE]; nothing checked gives
     * an empty list, not null.
     */
    override val filterSelection: Observable<List<VehicleType>>
        get() = findViewCached<MaterialButton>(R.id.selectFilterButton)!!.clicks()
            .mapNotNull {
                closeDrawer()
                mutableListOf<VehicleType>().apply {
                    if (findViewCached<CheckBox>(R.id.filterTypeCar)!!.isChecked) {
                        add(VehicleType.AUTO)
                    }
                    if (findViewCached<CheckBox>(R.id.filterTypeRickshaw)!!.isChecked) {
                        add(VehicleType.AUTO_RICKSHAW)
                    }
                    if (findViewCached<CheckBox>(R.id.filterTypeMotorcycle)!!.isChecked) {
                        add(VehicleType.MOTORCYCLE)
                    }
                }
            }

    /**
     * Holds the onCreate subscriptions; cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Non-null while the exit snackbar is showing; onBackPressed uses it to tell a first back
     * press from a second.
     */
    private var snackbar: Snackbar? = null

    /**
     * Acts only when the drawer is closed, then presets the controls from the tags renderState
     * stored, overwriting edits left from the last time the drawer was open.
     */
    fun openDrawer() {
        if (!findViewCached<LockClosedDrawerLayout>(R.id.drawerLayout)!!.isDrawerOpen(GravityCompat.END)) {
            findViewCached<LockClosedDrawerLayout>(R.id.drawerLayout)!!.openDrawer(GravityCompat.END)
            // A missing or mistyped sort tag leaves both the radio group and the filter checkboxes
            // as they are.
            val sortType = findViewCached<FrameLayout>(R.id.sortingLayout)!!.tag as? OrderSortType
            if (sortType != null) {
                findViewCached<RadioGroup>(R.id.sortingTypesList)!!.check(
                    when (sortType) {
                        OrderSortType.NEAREST -> R.id.sortingTypeNearestButton
                        OrderSortType.OVERPRICE -> R.id.sortingTypeOverpriceButton
                        OrderSortType.WITH_BIDDING -> R.id.sortingTypeWithBiddingButton
                        OrderSortType.TIME -> R.id.sortingTypeTimeButton
                        OrderSortType.PRICE_DESC -> R.id.sortingTypePriceDescButton
                        OrderSortType.PRICE_ASC -> R.id.sortingTypePriceAscButton
                    }
                )
                // All three boxes are cleared first, so the list alone defines their state; for
                // example, [AUTO] leaves only the car box checked.
                @Suppress("UNCHECKED_CAST")
                val list = findViewCached<LinearLayout>(R.id.filterLayout)!!.tag as? List<VehicleType>
                if (list != null) {
                    findViewCached<CheckBox>(R.id.filterTypeCar)!!.isChecked = false
                    findViewCached<CheckBox>(R.id.filterTypeMotorcycle)!!.isChecked = false
                    findViewCached<CheckBox>(R.id.filterTypeRickshaw)!!.isChecked = false
                    list.forEach {
                        when (it) {
                            VehicleType.AUTO -> findViewCached<CheckBox>(R.id.filterTypeCar)
                            VehicleType.MOTORCYCLE -> findViewCached<CheckBox>(R.id.filterTypeMotorcycle)
                            VehicleType.AUTO_RICKSHAW -> findViewCached<CheckBox>(R.id.filterTypeRickshaw)
                            // No checkbox shows cycle rickshaws.
                            VehicleType.CYCLE_RICKSHAW -> null
                        }?.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Closes only an open drawer, so the select buttons and toolbar items can call it at any time.
     */
    private fun closeDrawer() {
        if (findViewCached<LockClosedDrawerLayout>(R.id.drawerLayout)!!.isDrawerOpen(GravityCompat.END)) {
            findViewCached<LockClosedDrawerLayout>(R.id.drawerLayout)!!.closeDrawer(GravityCompat.END)
        }
    }

    /**
     * Formats the unlimits time and greys the unit words: the hours and minutes strings are looked
     * up, and their first occurrences in the text get a colour span.
     */
    fun buildTimeLeftText(hours: String, minutes: String): SpannableString = SpannableString(
        buildSpannedString {
            append(
                getString(R.string.unlimits_time_left, hours, minutes)
            )
        }
    ).apply {
        if (isNotEmpty()) {
            val color = ContextCompat.getColor(requireContext(), R.color.grey)
            val hours = getString(R.string.hours)
            val minutes = getString(R.string.minutes)
            // SPAN_EXCLUSIVE_INCLUSIVE extends each grey span to text inserted right after its
            // unit word, but not to text inserted before it.
            setSpan(
                ForegroundColorSpan(color),
                indexOf(hours),
                indexOf(hours) + hours.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(color),
                indexOf(minutes),
                indexOf(minutes) + minutes.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Non-cancelable, so the user must open date settings or skip, and Skip feeds
     * skipTimeSyncEvents. Any dialog held by dialogDelegate is dismissed and replaced first, so
     * only one shown dialog is tracked.
     */
    override fun showTimeNotSyncedDialog() {
        dialogDelegate.apply {
            val newDialog = MaterialAlertDialogBuilder(requireContext()).run {
                setTitle(R.string.driver_time_not_sync_with_ntp_title)
                setMessage(R.string.driver_time_not_sync_with_ntp_message)
                setPositiveButton(R.string.settings) { _, _ ->
                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }
                setNegativeButton(R.string.skip) { _, _ ->
                    skipTimeSyncRelay.accept(Unit)
                }
                setCancelable(false)
                create()
            }
            dialog?.dismiss()
            dialog = newDialog
            newDialog.show()
        }
    }

    /**
     * Same replacement pattern as the time-sync dialog; the positive button feeds
     * becomeDriverEvents and the negative button only closes the dialog.
     */
    override fun showSberbankRequired() {
        dialogDelegate.apply {
            val newDialog = MaterialAlertDialogBuilder(requireContext()).run {
                setTitle(R.string.driver_sberbank_required_title)
                setMessage(R.string.driver_sberbank_required_message)
                setPositiveButton(R.string.indicate) { _, _ ->
                    sberbankRelay.accept(Unit)
                }
                setNegativeButton(R.string.clear, null)
                setCancelable(false)
                create()
            }
            dialog?.dismiss()
            dialog = newDialog
            newDialog.show()
        }
    }

    /**
     * Created on first use, mapping view ids to views; reset in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException where the
     * result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(@IdRes id: Int): T? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // A null entry, whether never looked up or not found before, triggers a fresh
        // findViewById; a found view is served from the map afterwards.
        var view = viewCache!![id]
        if (view == null) {
            // Without a view it returns null and caches nothing, which the !! at call sites turns
            // into a NullPointerException.
            val root = this.view ?: return null
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    /**
     * Holds the currently shown dialog for both dialog methods.
     */
    private val dialogDelegate = DialogDelegate(this)

    private var badgeController: BadgeDrawable? = null

    companion object {

        /**
         * Reuses any existing arguments bundle and stores the project, possibly null, under the
         * key viewModelProvider reads.
         */
        fun newInstance(project: Project?): FreeOrdersFragment = FreeOrdersFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putParcelable("REGISTRATION_PROJECT", project)
            }
        }
    }
}
