package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R
import ru.syrelio.view.insets.WindowInsets
import java.util.Collections
import java.util.HashMap

/**
 * Экран чата с поддержкой.
 */
class SupportChatFragment : BaseFragment(), NavigationHost, ChatView {

    companion object {

        /** Создает новый экран. */
        fun newInstance(theme: Theme, initialMessage: String? = null, issueId: Int = -1): SupportChatFragment {
            // A newly created fragment has no arguments, so a fresh Bundle is used. An issueId of
            // -1 means no issue.
            val chat = SupportChatFragment()
            val args = chat.arguments ?: Bundle()
            args.putInt(ISSUE_ID, issueId)
            args.putString(INITIAL_MESSAGE, initialMessage)
            args.putParcelable(THEME, theme)
            chat.arguments = args
            return chat
        }

        private const val ISSUE_ID = "ISSUE_ID"
        private const val INITIAL_MESSAGE = "INITIAL_MESSAGE"
        private const val THEME = "THEME"
    }

    private var viewCache: HashMap<Int, View?>? = null

    init {
        layoutId = R.layout.screen_support_chat
    }

    /**
     * Created lazily on first get(). Throws IllegalStateException if AppComponent or Dependency
     * cannot be found. A stored issue id of -1 is passed to the presenter as null.
     */
    private val presenterProvider: ComponentProvider<PresenterHolder> = TaxiUtils.createLazyProvider(this) {
        val appComponent = findDependency(AppComponent::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${AppComponent::class.java} not found")
        val dependency = findDependency(Dependency::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${Dependency::class.java} not found")
        val parentDependencyLocator = findDependency(DependencyLocator::class.java, true)

        PresenterHolderImpl(
            PagingPresenter(
                dependency.storeFactory(),
                appComponent.supportRepository(),
                appComponent.userRepository(),
                parentDependencyLocator,
                appComponent.resourceProvider(),
                requireArguments().getParcelable<Parcelable>(THEME) as Theme,
                requireArguments().getString(INITIAL_MESSAGE),
                requireArguments().getInt(ISSUE_ID, -1).takeIf { it != -1 }
            )
        )
    }

    private val chatItemsSubject: EventSubject<ChatItem.SendableItem.SendableTextMessage> = EventSubjectImpl()
    private val backClicks: EventSubject<Unit> = EventSubjectImpl()
    private val sendSubject: EventSubject<Unit> = EventSubjectImpl()

    /**
     * Emits into sendSubject, which is exposed as pageRetryClicks().
     */
    private val networkRetryAction: () -> Unit = {
        sendSubject.onNext(Unit)
    }

    /**
     * Emits into backClicks, which is exposed as retryClicks().
     */
    private val retryAction: () -> Unit = {
        backClicks.onNext(Unit)
    }

    /**
     * These full-screen error items are built once and reused, so they compare equal across
     * renders.
     */
    private val networkErrorItem = PageLoadingError(
        image = R.drawable.ic_warning_100,
        title = R.string.network_unavailable_large,
        actionText = R.string.retry,
        onAction = retryAction
    )

    private val unknownErrorItem = PageLoadingError(
        image = R.drawable.ic_unknown_100,
        title = R.string.something_went_wrong_large,
        actionText = R.string.retry,
        onAction = retryAction
    )

    private val chatItemComparator = ChatItemComparator()

    private val chatAdapter: DelegatingAdapter<Any> = DelegatingAdapter(object : DiffUtil.ItemCallback<Any>() {

        // Two PageLoadingError items match only when they are equal. Switching between the network
        // and unknown error items therefore counts as a remove plus an insert.
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when (oldItem) {
                is ChatItem -> when (newItem) {
                    is ChatItem -> chatItemComparator.areItemsTheSame(oldItem, newItem)
                    else -> false
                }
                is LoadingItem -> newItem is LoadingItem
                is PageLoadingError -> oldItem == newItem
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when (oldItem) {
                is ChatItem -> when (newItem) {
                    is ChatItem -> chatItemComparator.areContentsTheSame(oldItem, newItem)
                    else -> false
                }
                is LoadingItem -> newItem is LoadingItem
                is PageLoadingError -> newItem is PageLoadingError
                else -> false
            }
        }

        // No payload is returned, so a changed item is rebound in full.
        override fun getChangePayload(oldItem: Any, newItem: Any): Any? = null
    },
            ItemBinding(DateItemMatcher, DateItemInflater(R.layout.view_chat_item_date), DateItemMapper),
            ItemBinding(
                    IncomingMessageMatcher,
                    IncomingMessageInflater(R.layout.view_chat_item_incoming_message),
                    IncomingMessageMapper
            ),
            ItemBinding(
                    OutgoingMessageMatcher,
                    OutgoingMessageInflater(R.layout.view_chat_item_outgoing_message),
                    ChatTimeMapper(ItemEmitter(chatItemsSubject))
            ),
            TaxiUtils.loadingState(),
            TaxiUtils.errorState(),
            TaxiUtils.emptyLoadingState(),
            TaxiUtils.idleState(),
            TaxiUtils.emptyStateTitle()
    )

    /**
     * Any insertion schedules a scroll to position 0. It is posted so that it runs after the
     * current adapter update has been dispatched.
     */
    private val chatAdapterObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val list: RecyclerView = findViewById(R.id.messagesList)
            list.post(ScrollToTopRunnable(list))
        }
    }

    /**
     * Each read builds a new stream on the cached input view.
     */
    override val messageText: EventStream<CharSequence>
        get() = observeTextChanges(findViewById<EditText>(R.id.messageInput))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Insets become the root view's top and bottom padding.
        WindowInsets.subscribe(
                requireActivity(),
                InsetsPaddingListener(view)
        )

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val theme = requireArguments().getParcelable<Parcelable>(THEME) as Theme
        // This is an exhaustive when, so every new ThemeType value needs a title here.
        val titleText = when (theme.type()) {
            ThemeType.RIDE -> R.string.support_theme_ride_title
            ThemeType.APPLICATION -> R.string.support_theme_application_title
            ThemeType.PAYMENT -> R.string.support_theme_payment_title
            ThemeType.ANOTHER -> R.string.support_theme_another_title
            ThemeType.WITHDRAW -> R.string.support_theme_withdraw
        }
        toolbar.setTitle(titleText)

        val list: RecyclerView = findViewById(R.id.messagesList)

        // Настраиваем адаптер
        list.adapter = chatAdapter
        val layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
        )
        // With stackFromEnd, a short list sits at the bottom of the screen.
        layoutManager.stackFromEnd = true
        list.layoutManager = layoutManager

        // Настраиваем отступы между элементами
        val spacing = dimenToPx(view.context, 16)
        list.addItemDecoration(
                SpacingItemDecoration(
                        -2 to SpacingItemDecoration.DelegatingAdapterSpacing(spacing)
                )
        )

        // Without an animator, submitted changes show at once.
        list.itemAnimator = null

        // Unregistered in onDestroyView, so each view creation adds exactly one observer.
        chatAdapter.registerAdapterDataObserver(chatAdapterObserver)
    }

    override fun render(state: PagingPresenter.ChatState) {
        // Рендерим сообщение
        findViewById<EditText>(R.id.messageInput).setTextPreservingSelection(state.inputText)
        // Enabled only when the input is not blank and the content size is not 1.
        findViewById<MaterialButton>(R.id.sendMessageButton).isEnabled = !state.inputText.isBlank() &&
                state.pagingState.getContentSize() != 1

        // Рендерим список
        val pagingState = state.pagingState
        val hasContent = pagingState.content != null
        // INVISIBLE keeps the space reserved, so the list does not jump when content arrives.
        findViewById<View>(R.id.messageLayoutDividerView).visibility = if (hasContent) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        findViewById<LinearLayout>(R.id.messageLayout).visibility = if (hasContent) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // Branch order sets the priority: full loading, then full error, then the hint for null or
        // empty content, then a page loader or page error appended to the content. plus returns a
        // new list and leaves content unchanged.
        chatAdapter.submitList(
                when {
                    pagingState.loading -> Collections.singletonList(LoadingItem)
                    pagingState.error != null -> Collections.singletonList(
                            when (pagingState.error) {
                                is NetworkError -> networkErrorItem
                                else -> unknownErrorItem
                            }
                    )
                    pagingState.content == null -> Collections.singletonList(R.string.support_chat_hint)
                    // content is non-null here because the previous branch handled null.
                    pagingState.content!!.isEmpty() -> Collections.singletonList(R.string.support_chat_hint)
                    pagingState.pageLoading -> pagingState.content.plus(PageLoadingItem)
                    pagingState.pageError != null -> {
                        pagingState.content.plus(
                            PageErrorItem(
                                if (pagingState.pageError is NetworkError) {
                                    R.string.network_unavailable_small
                                } else {
                                    R.string.something_went_wrong_small
                                },
                                networkRetryAction
                            )
                        )
                    }
                    pagingState.hasNextPage() -> pagingState.content
                    else -> pagingState.content
                }
        )
    }

    override fun scrollEvents(): EventStream<Int> {
        val list: RecyclerView = findViewById(R.id.messagesList)
        return RecyclerScrollEvents(list)
    }

    override fun messageClicks(): EventStream<*> = chatItemsSubject

    /** Возвращает view из кэша, при первом обращении ищет ее в корневой view. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = rootView ?: return null as T
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the presenter to this view for START_STOP.
        bindLifecycle(presenterProvider.get().presenter(), startable, this, Event.START_STOP)
    }

    override fun navigationClicks(): EventStream<Unit> {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        return ToolbarNavigationClicks(toolbar)
    }

    override fun sendClicks(): EventStream<Unit> = ViewClicks(findViewById<MaterialButton>(R.id.sendMessageButton))

    override fun retryClicks(): EventStream<*> = backClicks

    override fun pageRetryClicks(): EventStream<*> = sendSubject

    override fun onDestroyView() {
        called = true

        // Uses the cached list before the cache is cleared below.
        findViewById<RecyclerView>(R.id.messagesList).adapter = null
        chatAdapter.unregisterAdapterDataObserver(chatAdapterObserver)

        // Cleared last, because the lookups above depend on it.
        viewCache?.clear()
    }

    override fun componentProvider(): ComponentProvider<PresenterHolder> = presenterProvider
}
