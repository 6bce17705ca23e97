/*
 * Shows a list of news or promotion items, with the category read from the fragment arguments that
 * newInstance stores. Each NewsFeature.State passed to render becomes one list for the adapter: a
 * loading item, an error stub, an empty stub or the news items. The presenter is built inside
 * presenterHolder and bound to the lifecycle in onCreate. User events go out through itemClicks
 * (requestOutcome) and retryClicks (requestSync). The retry buttons on the error stubs feed
 * retryClicks.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_news_list.*
import ru.syrelio.view.insets.WindowInsets

class NewsListFragment : BaseFragment(), OrderActions, NewsListView {

    /**
     * Read from the arguments on every access. It throws if the arguments are missing or hold no
     * category, so it must not be read before newInstance has set them.
     */
    val type: PromotionCategory
        get() = requireArguments().getSerializable(PRM_TYPE) as PromotionCategory

    /**
     * Throws IllegalStateException naming the missing class if either dependency lookup returns
     * null. The lambda also reads type, so the arguments must be present when it runs.
     */
    private val presenterHolder: PresenterHolder<ScreenSource> = createLazyProvider(this) {
        val newsType = type
        val dataDependencies = findDependency(this, AppComponent::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${AppComponent::class.java} not found")
        val featureDependencies = findDependency(this, Stateful::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${Stateful::class.java} not found")
        DelegatingHolder3(
            NewsFeature(newsType,
                dataDependencies.localConfigStore(),
                featureDependencies.router()
            )
        )
    }

    private val itemClicks = EventSubjectImpl<News>()
    /**
     * Emits one UnitValue each time a retry button on an error stub is tapped.
     */
    private val retryClicks = EventSubjectImpl<UnitValue>()

    /**
     * Tapping retry pushes UnitValue.INSTANCE into retryClicks, so subscribers of requestSync
     * receive one event per tap.
     */
    private val networkErrorState = StubDialogParams(
        R.drawable.ic_warning_100,
        R.string.network_unavailable_large,
        R.string.retry,
        { retryClicks.onNext(UnitValue.INSTANCE); UnitValue.INSTANCE }, null, null, 0
    )

    private val genericErrorState = StubDialogParams(
        R.drawable.ic_unknown_100,
        R.string.something_went_wrong_large,
        R.string.retry,
        { retryClicks.onNext(UnitValue.INSTANCE); UnitValue.INSTANCE }, null, null, 0
    )

    /**
     * With no button text and no action, the empty stubs show only an icon and a message.
     */
    private val newsEmptyState = StubDialogParams(
        R.drawable.ic_news_100,
        R.string.news_empty, null, null, null, null, 0
    )

    private val promotionEmptyState = StubDialogParams(
        R.drawable.ic_news_100,
        R.string.promotion_empty, null, null, null, null, 0
    )

    /**
     * Matches any News item and inflates new_item without attaching it to the parent. Each view
     * holder gets its own click listener and bind callback.
     */
    private val newsItemDelegate =
        ListItemDelegate<News>( { any: Any? -> any is News}, { parent: ViewGroup ->
            LayoutInflater.from(parent.context).inflate(
                R.layout.new_item,
                parent,
                false
            )
        }, { provider: ItemViewHolder<News> ->

            provider.itemView.setOnClickListener(
                NewsItemClickListener(this, provider)
            )

            provider.setBindCallback(NewsItemBinder(this, provider))
        })

    /**
     * The delegate order decides what indexOfDelegate returns, and the spacing decoration below
     * relies on that index.
     */
    private val adapter: DelegatingAdapter<Any> = DelegatingAdapter(
        DiffItemCallback(),
        newsItemDelegate,
        emptyLoadingState(),
        idleState(),
        emptyStateTitle()
    )

    init {
        layoutRes = R.layout.screen_news_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the top padding follows the inset, and the other sides keep their current values. A
        // null rect throws.
        WindowInsets.instance.subscribe(viewLifecycleOwner, object : InsetsListener2 {
            override fun applyTopInset(rect: Rect?) {
                view.setPadding(
                    view.paddingLeft,
                    rect!!.top,
                    view.paddingRight,
                    view.paddingBottom
                )
            }
        })

        when (type) {
            PromotionCategory.PROMOTIONS -> toolbar.title = getString(R.string.promotions_title)
            PromotionCategory.NEWS -> toolbar.title = getString(R.string.news_title)
        }


        newsRecycler
            .layoutManager = LinearLayoutManager(requireContext())

        newsRecycler
            .adapter = adapter

        // Adds 16dp of top spacing, converted to pixels, only to views of the news item delegate.
        newsRecycler.addItemDecoration(
            SpacingItemDecoration(
                *arrayOf(
                    adapter.indexOfDelegate(newsItemDelegate) to (
                            SpacingItemDecoration.Spacing(
                                0, dpToPx(requireContext(), 16f).toInt(), 0, 0
                                )
                            )
                )
            )
        )
    }

    override fun render(state: NewsFeature.State) {
        // The branches are checked in order, so loading wins over an error and an error wins over
        // an empty list. For example, loading true with an error set shows only the loading item.
        when {
            state.loading -> {
                adapter.submitList(listOf(LoadingItem))
            }
            state.error != null -> {

                when (state.error) {
                    is WrappedIOException -> {
                        adapter.submitList(listOf(networkErrorState))
                    }
                    else -> {
                        adapter.submitList(listOf(genericErrorState))
                    }
                }
            }
            state.news.isEmpty() -> {
                adapter.submitList(
                    listOf(
                        when (type) {
                            PromotionCategory.PROMOTIONS -> promotionEmptyState
                            PromotionCategory.NEWS -> newsEmptyState
                        }
                    )
                )
            }
            else -> {
                adapter.submitList(state.news)
            }
        }

    }

    override fun requestReset(): SubscribableSource<UnitValue> {
        // Taps on the toolbar's navigation button serve as the reset events.
        return ToolbarNavigationSource(toolbar)
    }

    override fun getPresenterProvider(): PresenterHolder<ScreenSource> = presenterHolder

    override fun requestOutcome(): SubscribableSource<News> = itemClicks

    override fun requestSync(): SubscribableSource<UnitValue> = retryClicks

    companion object {

        private const val PRM_TYPE = "TYPE"

        @JvmStatic
        fun newInstance(type: PromotionCategory) = NewsListFragment().apply {
            // Arguments that already exist are reused, so only the category key is added or
            // overwritten.
            val args = arguments ?: Bundle()

            args.putSerializable(PRM_TYPE, type)

            arguments = args
        }

        @JvmStatic
        fun NewsListFragment.getIconRes(): Int {
            // Gives the 40dp icon for the fragment's category. This needs the arguments, just as
            // type does.
            return when (type) {
                PromotionCategory.PROMOTIONS -> R.drawable.ic_promotion_40
                PromotionCategory.NEWS -> R.drawable.ic_news_40
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling get() here creates the presenter if needed. Binding with START_STOP ties the
        // presenter's target to the fragment's lifecycle.
        presenterHolder.get().resolveTarget().bindLifecycle(
            lifecycle,
            this,
            ProfileAction.START_STOP
        )
    }

    override fun onDestroyView() {
        // The adapter is a field and outlives the view. Detaching it before super lets the
        // destroyed RecyclerView release it.
        newsRecycler.adapter = null
        super.onDestroyView()
    }
}
