/*
 * Shows the user's purchases in a RecyclerView driven by a PurchasesFeature. The scoped provider
 * builds that feature from AppComponent and Stateful dependencies. onCreate binds the feature to
 * the lifecycle, and the feature then pushes states into render. render picks the loading item, an
 * error or empty stub, or the purchase list for an adapter with title and booster delegates.
 * Confirming a deletion sends the purchase id through retryClicks, which retryEvents exposes. View
 * lookups go through findCachedViewById, whose cache onDestroyView clears so the next view starts
 * fresh.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.utils.dialog.LoaderDelegate
import ru.syrelio.view.insets.WindowInsets
import kotlin.Function1

class MyPurchasesFragment : BaseFragment(), NavigationHost, MyPurchasesView {
    /**
     * Holds the English (UK) default until the first render copies state.language here.
     */
    var locale: AppLanguage = AppLanguage.ENGLISH_UK

    /**
     * Stays null until render copies state.project from the first state.
     */
    var currentUser: Project? = null

    /**
     * Created lazily by findCachedViewById and emptied in onDestroyView.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * The lambda runs when get() is first called. Each dependency lookup throws
     * IllegalStateException naming the class if it cannot be found.
     */
    private val presenterProvider: ScopedProvider<MyPurchasesComponent> =
        ScopedProvider({
            val core = DependencyLocator.findDependency(this, AppComponent::class.java, false)
                ?: throw IllegalStateException("Dependency for class: ${AppComponent::class.java} not found")
            val unlimits = DependencyLocator.findDependency(this, Stateful::class.java, false)
                ?: throw IllegalStateException("Dependency for class: ${Stateful::class.java} not found")
            // The feature combines an analytics object built from config, driver API and HTTP
            // client, the Stateful state and app settings.
            val feature = PurchasesFeature(
                Analytics2(core.config(), core.driverApi(), core.httpClient()),
                unlimits.state,
                core.appSettings()
            )
            MyPurchasesComponentImpl(feature)
        }, null, this)

    /**
     * Pairs the title filter and title layout factory, then gives every created holder a
     * TitleBinder.
     */
    private val titleDelegate: ItemDelegate<*> = ItemBinding(
        PurchaseFilter.titleFilter,
        PurchaseViewFactory(0, R.layout.view_my_purchases_title),
        { holder: ItemViewHolder<MyPurchaseItem.Title> ->
            holder.setBindCallback(TitleBinder(this@MyPurchasesFragment, holder))
            Unit
        }
    )

    private val boosterDelegate: ItemDelegate<*> = ItemBinding(
        PurchaseFilter.boosterFilter,
        PurchaseViewFactory(1, R.layout.view_booster_in_my_purchase),
        { holder: ItemViewHolder<MyPurchaseItem.Booster> ->
            val shiftTimePattern = DatePattern.ofPattern(holder.context.getString(R.string.unlimits_shift_time_pattern))
            holder.setBindCallback(PurchaseCardBinder(this@MyPurchasesFragment, holder, shiftTimePattern))
            Unit
        }
    )

    /**
     * ItemDiffer compares list versions, and the two delegates handle title and booster rows.
     */
    private val adapter: ItemAdapter<Any> = ItemAdapter(
        ItemDiffer(),
        boosterDelegate,
        titleDelegate,
        idleState(),
        emptyLoadingState(),
        emptyStateTitle()
    )

    private val loader = LoaderDelegate(this)
    private val dialog = DialogDelegate(this)
    /**
     * Receives a purchase id when the confirm dialog's positive button is pressed, and is exposed
     * as retryEvents.
     */
    private val retryClicks: BaseRelay<Int> = EventRelay()
    private val backClicks: BaseRelay<Int> = EventRelay()
    @JvmField val toolbarClicks: BaseRelay<Unit> = EventRelay()

    init {
        // Assigned at construction, so the layout resource is already set before any lifecycle
        // callback runs.
        layoutRes = R.layout.screen_unlimits_my_purchases
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This first get() builds the component, so a missing dependency fails here, during
        // creation.
        val feature = presenterProvider.get().feature()
        val bindingScope = ProfileAction.START_STOP
        // Binds the feature to this view with the START_STOP scope on the fragment's lifecycle
        // registry.
        bindLifecycle(feature, lifecycleRegistry, this, bindingScope)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        WindowInsets.instance
            .subscribe(viewLifecycleOwner, object : InsetsListener2 { override fun onInsetsChanged(rect: android.graphics.Rect) {
                // Only the top padding follows the inset, so the toolbar clears the status bar
                // while keeping its other paddings.
                val toolbar = findCachedViewById(R.id.toolbar) as Toolbar
                toolbar.setPadding(toolbar.paddingLeft, rect.top, toolbar.paddingRight, toolbar.paddingBottom)
            } })

        val list = findCachedViewById(R.id.myPurchasesList) as RecyclerView
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        list.layoutManager = LinearLayoutManager(requireContext(), 1, false)
        (findCachedViewById(R.id.myPurchasesList) as RecyclerView).adapter = adapter

        // Title rows get 16 left, top and right and 8 bottom, each passed through dimenToPx for
        // the view's context.
        val titleViewType = adapter.getViewType(titleDelegate)
        val titleLeft = ResourcesUtil.dimenToPx(view.context, 16)
        val titleTop = ResourcesUtil.dimenToPx(view.context, 16)
        val titleRight = ResourcesUtil.dimenToPx(view.context, 16)
        val titleBottom = ResourcesUtil.dimenToPx(view.context, 8)
        val titleSpacing = SpacingItemDecoration.Spacing(titleLeft, titleTop, titleRight, titleBottom)
        val titleDecoration = SpacingItemDecoration(titleViewType to titleSpacing)

        // Booster rows get 16 on each side and no vertical spacing.
        val boosterViewType = adapter.getViewType(boosterDelegate)
        val boosterLeft = ResourcesUtil.dimenToPx(view.context, 16)
        val boosterTop = ResourcesUtil.dimenToPx(view.context, 0)
        val boosterRight = ResourcesUtil.dimenToPx(view.context, 16)
        val boosterBottom = ResourcesUtil.dimenToPx(view.context, 0)
        val boosterSpacing = SpacingItemDecoration.Spacing(boosterLeft, boosterTop, boosterRight, boosterBottom)
        val boosterDecoration = SpacingItemDecoration(boosterViewType to boosterSpacing)

        val dividerColor = ResourcesUtil.resolveColor(view.context, R.attr.colorDivider)
        // The separator is keyed to the booster view type, so dividers are drawn for booster rows
        // only: 1 high, inset 16 on both ends, over a white background.
        val dividerViewType = adapter.getViewType(boosterDelegate)
        val dividerHeight = ResourcesUtil.dimenToPx(view.context, 1)
        val dividerStart = ResourcesUtil.dimenToPx(view.context, 16)
        val dividerEnd = ResourcesUtil.dimenToPx(view.context, 16)
        val backgroundColor = ColorResolver2.getColor(view.context, android.R.color.white)
        val dividerStyle = SeparatorDecoration.DividerStyle(dividerColor, dividerHeight, dividerStart, dividerEnd, backgroundColor)
        val separatorDecoration = SeparatorDecoration(Pair(dividerViewType, dividerStyle))

        (findCachedViewById(R.id.myPurchasesList) as RecyclerView).addItemDecoration(titleDecoration)
        (findCachedViewById(R.id.myPurchasesList) as RecyclerView).addItemDecoration(boosterDecoration)
        (findCachedViewById(R.id.myPurchasesList) as RecyclerView).addItemDecoration(separatorDecoration)
    }

    /**
     * The loader always tracks deletion first. After that, loading wins over an error, and an
     * error wins over the list. For example, with purchasesLoading true and purchasesError set,
     * only LoadingItem is shown.
     */
    override fun render(model: Any) {
        val state = model as PurchasesFeature.State
        currentUser = state.project
        locale = state.language
        loader.setLoaderVisible(state.deletePurchaseLoading)

        if (state.purchasesLoading) {
            adapter.setItems(listOf(LoadingItem))
            return
        }

        val error = state.purchasesError
        if (error != null) {
            // I/O failures get the warning icon and network text with retry variant 0. Any other
            // error gets the generic icon and text with variant 1.
            if (error is WrappedIOException) {
                val retryAction = NotifyAction(0, this)
                adapter.setItems(
                    listOf(
                        StubDialogParams(
                            iconResId = R.drawable.ic_warning_100,
                            descriptionResId = R.string.network_unavailable_large,
                            primaryButtonTextResId = R.string.retry,
                            primaryButtonOnClickListener = retryAction
                        )
                    )
                )
            } else {
                val retryAction = NotifyAction(1, this)
                adapter.setItems(
                    listOf(
                        StubDialogParams(
                            iconResId = R.drawable.ic_unknown_100,
                            descriptionResId = R.string.something_went_wrong_large,
                            primaryButtonTextResId = R.string.retry,
                            primaryButtonOnClickListener = retryAction
                        )
                    )
                )
            }
            return
        }

        // The empty stub passes null button text and listener, so it shows no button.
        if (state.purchases.isEmpty()) {
            adapter.setItems(
                listOf(
                    StubDialogParams(
                        iconResId = R.drawable.ic_time_back_100,
                        descriptionResId = R.string.purchase_booster_empty_data,
                        primaryButtonTextResId = null,
                        primaryButtonOnClickListener = null
                    )
                )
            )
        } else {
            // Items go in as they are, and the adapter picks the title or booster delegate through
            // PurchaseFilter.
            adapter.setItems(state.purchases)
        }
    }

    override fun retryEvents(): EventStream<Int> = retryClicks

    override fun retryEventsSource(): EventStream<Int> = backClicks

    override fun backEvents(): EventStream<Unit> = toolbarClicks

    /**
     * Each call wraps the current toolbar in a new stream that maps every emission to Unit. The
     * toolbar must exist, since a null lookup fails the cast.
     */
    override fun toolbarEvents(): EventStream<Unit> {
        val toolbar = findCachedViewById(R.id.toolbar) as Toolbar
        return MappingStream(ToolbarBinder(toolbar)) { Unit }
    }

    /**
     * Menu item clicks from the toolbar go through MenuItemHandler, so each one arrives as Unit.
     */
    override fun toolbarNavigationEvents(): EventStream<Unit> {
        val toolbar = findCachedViewById(R.id.toolbar) as Toolbar
        val menuItemSource = MenuItemSource(toolbar)
        return MappingStream(menuItemSource, MenuItemHandler.menuItemHandler)
    }

    override fun showError(e: Throwable) {
        // I/O failures show the network message, and every other Throwable shows the generic one.
        val message = if (e is WrappedIOException)
            getString(R.string.network_unavailable_try_later)
        else
            getString(R.string.something_went_wrong_try_later)

        // The snackbar is anchored to the list, so this needs the view to exist.
        Snackbar.make(findCachedViewById(R.id.myPurchasesList) as RecyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showMessage(messageResId: Int) {
        Snackbar.make(findCachedViewById(R.id.myPurchasesList) as RecyclerView, messageResId, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Yes sends purchaseId into retryClicks. No has a null listener, so it only closes the dialog.
     */
    override fun showConfirmDialog(messageResId: Int, purchaseId: Int) {
        val dialogDelegate = dialog
        val builder = AlertDialogBuilder(requireContext())
        builder.setMessage(requireContext().getText(messageResId))
        builder.setNegativeButton(R.string.my_purchases_no, null)
        builder.setPositiveButton(R.string.my_purchases_yes, DialogInterface.OnClickListener { _, _ ->
            retryClicks.accept(purchaseId)
        })
        val instance = builder.create()

        // Any dialog already held by the delegate is dismissed before the new one replaces it, so
        // at most one confirm dialog stays tracked.
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = instance
        instance.show()
    }

    override fun viewModelProvider(): ScopedProvider<MyPurchasesComponent> = presenterProvider

    /** Finds a view inside the fragment's root view, caching lookups by id. */
    fun findCachedViewById(id: Int): View? {
        // The map is created on first use, both at startup and after it has been nulled.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A cached null counts as a miss, so an id not found before is searched again on the next
        // call.
        if (view == null) {
            // Without a root view this returns null and caches nothing.
            val root = rootView ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        // The adapter is detached through the cached list before the cache is emptied, so the next
        // view's lookups hit the new root.
        super.onDestroyView()
        (findCachedViewById(R.id.myPurchasesList) as RecyclerView).adapter = null
        viewCache?.clear()
    }

    /** Tells whether a list item is a title (variant 0) or a booster (variant 1). */
    class PurchaseFilter(val variant: Int) : Function1<Any?, Boolean> {
        /**
         * Variant 0 matches Title items and variant 1 matches Booster items. Any other variant
         * throws NullPointerException.
         */
        override fun invoke(p1: Any?): Boolean {
            when (variant) {
                0 -> return p1 is MyPurchaseItem.Title
                1 -> return p1 is MyPurchaseItem.Booster
                else -> throw NullPointerException()
            }
        }

        companion object {
            /**
             * Shared instances, used by the two delegates as their filters.
             */
            @JvmField
            val titleFilter = PurchaseFilter(0)

            @JvmField
            val boosterFilter = PurchaseFilter(1)
        }
    }

    /** Inflates the title (variant 0) or booster (variant 1) item layout. */
    class PurchaseViewFactory(val variant: Int, val layoutRes: Int) :
        Function1<ViewGroup, View> {
        /**
         * The parent is passed only for layout params; attachToRoot is false because RecyclerView
         * attaches item views itself.
         */
        override fun invoke(p1: ViewGroup): View {
            when (variant) {
                0 -> return LayoutInflater.from(p1.context).inflate(R.layout.view_my_purchases_title, p1, false)
                1 -> return LayoutInflater.from(p1.context).inflate(R.layout.view_booster_in_my_purchase, p1, false)
                else -> throw NullPointerException()
            }
        }
    }

    /** Maps a toolbar menu item click to Unit. */
    class MenuItemHandler : Function1<MenuItem, Unit> {
        /**
         * Every menu item yields Unit, so each click becomes one event whatever item was pressed.
         */
        override fun invoke(menuItem: MenuItem) {
        }

        companion object {
            /**
             * A single shared handler, reused by every stream toolbarNavigationEvents builds.
             */
            @JvmField
            val menuItemHandler = MenuItemHandler()
        }
    }
}
