/*
 * Shows a paged archive list. A store built from dependencies found for this fragment is bound in
 * onCreate, and each render call flattens its paging state into one list of items for a delegating
 * adapter. Retry and refresh buttons inside that list emit into two event subjects, which the
 * presenter reads back through getRetryEvents and getRefreshEvents. onViewCreated attaches the
 * adapter and two decorations keyed by the booster delegate's view type. onDestroyView detaches
 * the adapter, which lives as long as the fragment.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_unlimits_archive.*
import ru.syrelio.view.insets.WindowInsets
import kotlin.Function0
import kotlin.Function1

/**
 * Archive list screen. It renders ArchiveViewModel state and exposes retry, refresh, scroll and
 * toolbar events to the presenter.
 */
class ArchiveFragment : BaseFragment(R.layout.screen_unlimits_archive), NavigationHost, ArchiveView {

    /**
     * Built lazily on first access. A missing AppComponent or Stateful (the router's holder) fails
     * with an error naming the class.
     */
    private val presenterProvider: Lazy<ArchivePresenterHolder> = lazy {
        val coreDependencies = (findDependency(this, AppComponent::class.java, false)
            ?: error("Dependency for class: ${AppComponent::class.java} not found"))
        val profileDependencies = (findDependency(this, Stateful::class.java, false)
            ?: error("Dependency for class: ${Stateful::class.java} not found"))
        // The store gets analytics built from the core config, driver API and HTTP client, plus
        // the state from Stateful and the app settings.
        val store = ArchiveViewModel(
            Analytics2(coreDependencies.config(), coreDependencies.driverApi(), coreDependencies.httpClient()),
            profileDependencies.state,
            coreDependencies.appSettings()
        )
        ArchivePresenterHolder(store)
    }

    /**
     * Overwritten by every render, so reading it before the first render throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: Project
    /**
     * Replaced by every render and stays ENGLISH_UK until the first one.
     */
    @JvmField var locale: Language = Language.ENGLISH_UK
    /**
     * Fed by retryAction and returned as is by getRetryEvents, so the presenter sees each tap on a
     * full-screen retry button.
     */
    private val retrySignal = EventSubjectImpl<Unit>()
    /**
     * Fed by refreshAction from the page-error row appended after the content.
     */
    private val refreshSignal = EventSubjectImpl<Unit>()

    /**
     * In EmitSignalAction, code 0 selects retrySignal and code 1 selects refreshSignal.
     */
    private val retryAction: () -> Unit = EmitSignalAction(0, this)
    private val refreshAction: () -> Unit = EmitSignalAction(1, this)

    /**
     * Claims only MyPurchaseItem.Booster items, inflates view_archive_item for them and installs a
     * bind callback on each holder.
     */
    private val itemDelegate = ItemBinding<MyPurchaseItem.Booster>(
        IsArchiveItemPredicate,
        ArchiveItemInflater(R.layout.view_archive_item),
        ArchiveItemBinding()
    )

    /**
     * The order of delegates fixes their indexes, and onViewCreated reads the item delegate's
     * index back through indexOfDelegate.
     */
    private val adapter = DelegatingAdapter<Any>(
        ItemDiffer(),
        itemDelegate,
        loadingState(),
        errorState()
    )


    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the listener ends with the view. Only the top padding
        // follows the inset; the left, right and bottom padding keep their current values.
        WindowInsets.instance.subscribe(viewLifecycleOwner, object : InsetsListener2 {
            override fun onInsetsChanged(rect: Rect) {
                toolbar.apply {
                    setPadding(paddingLeft, rect.top, paddingRight, paddingBottom)
                }
            }
        })
        archiveList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        archiveList.adapter = adapter

        // This index is the view type that both decorations are keyed by, pairing the spacing and
        // the divider with the booster rows.
        val itemType = adapter.indexOfDelegate(itemDelegate)
        val horizontal = v.context.dimenToPx(8)
        val context = v.context
        val vertical = context.dimenToPx(0)
        val itemSpec = (itemType to (SpacingItemDecoration.Spacing(horizontal, vertical, context.dimenToPx(8), context.dimenToPx(0))))
        val spacingItemDecoration = SpacingItemDecoration(itemSpec)

        val color = v.context.resolveColor(R.attr.colorDivider)
        val indexOfDelegate = adapter.indexOfDelegate(itemDelegate)
        val size = v.context.dimenToPx(1)
        val leftOffset = v.context.dimenToPx(16)
        val rightOffset = v.context.dimenToPx(16)
        val backgroundColor = ColorResolver2.getColor(v.context, android.R.color.white)
        // The divider uses colorDivider, a thickness of dimenToPx(1), offsets of dimenToPx(16) on
        // each side and a white background colour.
        val style = SeparatorDecoration.DividerStyle(color, size, leftOffset, rightOffset, backgroundColor)
        val inset = SeparatorDecoration(Pair(indexOfDelegate, style))

        // Spacing is added before the separator, so RecyclerView runs the two decorations in that
        // order.
        archiveList.addItemDecoration(spacingItemDecoration)
        archiveList.addItemDecoration(inset)
    }

    override fun render(viewState: ArchiveViewModel.State) {
        state = viewState.project
        locale = viewState.language
        val pagerModel = viewState.pagingState
        // States are checked in a fixed order: loading, then a full-screen error, then content.
        // For example, loading true with an error also set yields just LoadingItem.
        val data: List<Any> = if (pagerModel.loading) {
            listOf(LoadingItem)
        } else {
            val error = pagerModel.error
            if (error != null) {
                // NetworkError gets the warning icon and the network text, and any other error
                // gets the generic icon and text. Both retry through retryAction.
                val errorState = when (error) {
                    is NetworkError -> ErrorState(
                        icon = R.drawable.ic_warning_100,
                        title = R.string.network_unavailable_large,
                        buttonTitle = R.string.retry,
                        buttonAction = retryAction
                    )
                    else -> ErrorState(
                        icon = R.drawable.ic_unknown_100,
                        title = R.string.something_went_wrong_large,
                        buttonTitle = R.string.retry,
                        buttonAction = retryAction
                    )
                }
                listOf(errorState)
            } else {
                when (val content = pagerModel.content) {
                    // With no content, no error and no loading, the list is cleared.
                    null -> emptyList()
                    else -> when {
                        // An empty result shows an empty-state card with no button, because
                        // buttonTitle and buttonAction are null.
                        content.isEmpty() -> listOf(
                            ErrorState(
                                icon = R.drawable.ic_time_back_100,
                                title = R.string.purchase_booster_empty_data,
                                buttonTitle = null,
                                buttonAction = null
                            )
                        )
                        // Checked before pageError, so while a page loads a page error is never
                        // shown.
                        pagerModel.pageLoading -> content + PageLoadingItem
                        pagerModel.pageError != null -> {
                            // The row's lambda emits on refreshSignal and returns
                            // UnitValue.INSTANCE. Only the text differs between network errors and
                            // other errors.
                            val pageError =
                                if (pagerModel.pageError is NetworkError) PageLoadingError(R.string.network_unavailable_small) { refreshAction(); UnitValue.INSTANCE }
                                else PageLoadingError(R.string.something_went_wrong_small) { refreshAction(); UnitValue.INSTANCE }
                            content + pageError
                        }
                        // Both remaining branches show the content with no trailing row.
                        pagerModel.lastPage?.hasMore() == false -> content
                        else -> content
                    }
                }
            }
        }
        // The adapter gets the whole list each time, so every render replaces what was shown
        // before.
        adapter.submitList(data)
    }

    /**
     * Each call wraps the current toolbar in a new source.
     */
    override fun showToolbarEvents(): Observable<UnitValue> {
        return ToolbarNavigationSource(toolbar)
    }

    override fun getRetryEvents() = retrySignal

    override fun getRefreshEvents() = refreshSignal

    /**
     * Each call makes a new scroll source on archiveList, so it needs the view to exist.
     */
    override fun getScrollEvents(): Observable<Int> = ObservableScroll(archiveList)

    /**
     * Reading value here builds the store on the first onCreate. The store is then bound with this
     * fragment's lifecycle, this view and ProfileAction.START_STOP.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // subscribe presenter to input events
        presenterProvider.value.store.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    /**
     * Returns the Lazy itself rather than its value, so callers share the one holder without
     * forcing its creation.
     */
    override fun componentProvider(): Any = presenterProvider

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view, and clearing it drops the RecyclerView's link to
        // the adapter when the view is destroyed.
        archiveList.adapter = null
    }

    private object IsArchiveItemPredicate : Function1<Any, Boolean> {
        override fun invoke(p1: Any): Boolean {
            return p1 is MyPurchaseItem.Booster
        }
    }

    private class ArchiveItemInflater(private val layoutRes: Int) : Function1<ViewGroup, View> {
        override fun invoke(p1: ViewGroup): View {
            // attachToRoot is false, so the parent only supplies layout params and RecyclerView
            // adds the view itself.
            return LayoutInflater.from(p1.context).inflate(layoutRes, p1, false) as View
        }
    }

    inner class ArchiveItemBinding : Function1<ItemViewHolder<MyPurchaseItem.Booster>, Unit> {
        @JvmField val fragment = this@ArchiveFragment

        override fun invoke(p1: ItemViewHolder<MyPurchaseItem.Booster>) {
            // The time pattern string is read and parsed again for each holder this binding is
            // invoked on.
            val timePattern = DatePattern.ofPattern(p1.context.getString(R.string.unlimits_shift_time_pattern))
            p1.setBindCallback(DayViewUpdater(this, p1, timePattern))
        }
    }

    private class EmitSignalAction(private val signal: Int, private val fragment: ArchiveFragment) : Function0<Unit> {
        override fun invoke() {
            when (signal) {
                0 -> fragment.retrySignal.emit(Unit)
                1 -> fragment.refreshSignal.emit(Unit)
                else -> throw NullPointerException()
            }
        }
    }
}
