/*
 * Runs the support chat screen by building a PagingPresenter from looked-up dependencies and the
 * fragment arguments, then binding it to the lifecycle in onCreate. The fragment exposes view
 * events to the presenter as sources: text changes, send and toolbar navigation clicks, scrolls,
 * retry taps and tapped outgoing messages. Each render turns a ChatPagingState into the input
 * text, the send button state, the visibility of the input bar and one list for a
 * DelegatingAdapter, in which a loading, error or hint state replaces the messages. Views come
 * from a lazily filled id cache that onDestroyView clears. Every insertion into the adapter posts
 * a scroll to position 0.
 */
package unnamed

import android.os.Bundle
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
class SupportChatFragment : BaseFragment(), NavigationHost, ViewModelCommand {

    companion object {

        /** Создает новый экран. */
        @JvmStatic
        fun newInstance(theme: HistoryKind, initialMessage: String? = null, issueId: Int = -1): SupportChatFragment {
            val chat = SupportChatFragment()
            // A fresh fragment has no arguments yet, so a new Bundle is made; the default issueId
            // of -1 later turns into a null issue id for the presenter.
            val args = chat.arguments ?: Bundle()
            args.putInt(ISSUE_ID, issueId)
            args.putString(INITIAL_MESSAGE, initialMessage)
            // THEME is read back with a cast to HistoryKind both when the presenter is built and
            // in onViewCreated, so it must always be set.
            args.putSerializable(THEME, theme)
            chat.arguments = args
            return chat
        }

        private const val ISSUE_ID = "ISSUE_ID"
        private const val INITIAL_MESSAGE = "INITIAL_MESSAGE"
        private const val THEME = "THEME"
    }

    /**
     * Maps view ids to views found under rootView; findViewById creates it on first use and
     * onDestroyView empties it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        layoutId = R.layout.screen_support_chat
    }

    /**
     * AppComponent and Stateful are looked up with false as the second argument and must exist, or
     * IllegalStateException is thrown; DependencyLocator is looked up with true and may be null.
     */
    private val presenterProvider: PresenterHolder<PresenterHolderImpl> = providePresenter(this) {
        val appComponent = findDependency(AppComponent::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${AppComponent::class.java} not found")
        val dependency = findDependency(Stateful::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${Stateful::class.java} not found")
        val parentDependencyLocator = findDependency(DependencyLocator::class.java, true)

        // The argument order must match the PagingPresenter constructor; for example, an ISSUE_ID
        // of -1 becomes null through takeIf.
        PresenterHolderImpl(
            PagingPresenter(
                dependency.getState(),
                appComponent.historyMapper(),
                appComponent.userRepository(),
                parentDependencyLocator,
                appComponent.settingsRepository(),
                requireArguments().getSerializable(THEME) as HistoryKind,
                requireArguments().getString(INITIAL_MESSAGE),
                requireArguments().getInt(ISSUE_ID, -1).takeIf { it != -1 }
            )
        )
    }

    /**
     * ItemEmitter pushes each tapped outgoing message here, and messageClicks() hands this subject
     * to the presenter.
     */
    private val chatItemsSubject: EventSubject<MessageState.SendableItem.SendableTextMessage> = EventSubjectImpl()
    /**
     * Fed by retryAction, which both full-screen error stubs call, and exposed as retryClicks().
     */
    private val backClicks: EventSubject<Unit> = EventSubjectImpl()
    /**
     * Fed by networkRetryAction from the page error footer and exposed as pageRetryClicks(), not
     * as sendClicks().
     */
    private val sendSubject: EventSubject<Unit> = EventSubjectImpl()

    private val networkRetryAction: () -> Unit = {
        sendSubject.onNext(Unit)
    }

    private val retryAction: () -> Unit = {
        backClicks.onNext(Unit)
    }

    /**
     * Shown alone when the first load fails with WrappedIOException. A single instance is kept so
     * that repeated renders submit an equal item, which areItemsTheSame compares by equality.
     */
    private val networkErrorItem = StubDialogParams(
        R.drawable.ic_warning_100,
        R.string.network_unavailable_large,
        R.string.retry,
        Function0 { retryAction(); UnitValue.INSTANCE }, null, null, 48
    )

    /**
     * Shown alone for any other first-load error, with the same retry path as networkErrorItem.
     */
    private val unknownErrorItem = StubDialogParams(
        R.drawable.ic_unknown_100,
        R.string.something_went_wrong_large,
        R.string.retry,
        Function0 { retryAction(); UnitValue.INSTANCE }, null, null, 48
    )

    private val chatItemComparator = ChatItemComparator()

    private val chatAdapter: DelegatingAdapter<Any> = DelegatingAdapter(object : DiffUtil.ItemCallback<Any>() {

        // Two StubDialogParams items match only when they are equal. Switching between the network
        // and unknown error items therefore counts as a remove plus an insert.
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // MessageState pairs defer to ChatItemComparator. The single loading, page loading and
            // page error items match any item of their own type, so they keep their position
            // identity across renders. Anything else, such as the Int hint resource, matches
            // nothing and is removed and inserted again on each submit, which also fires the
            // scroll observer.
            return when (oldItem) {
                is MessageState -> when (newItem) {
                    is MessageState -> chatItemComparator.areItemsTheSame(oldItem, newItem)
                    else -> false
                }
                is LoadingItem -> newItem is LoadingItem
                is PageLoadingItem -> newItem is PageLoadingItem
                is PageLoadingError -> newItem is PageLoadingError
                is StubDialogParams -> oldItem == newItem
                else -> false
            }
        }

        // DiffUtil asks this only after areItemsTheSame is true. PageLoadingItem and
        // PageLoadingError fall to else, so they are rebound on every submit, for example to pick
        // up a new error text.
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when (oldItem) {
                is MessageState -> when (newItem) {
                    is MessageState -> chatItemComparator.areContentsTheSame(oldItem, newItem)
                    else -> false
                }
                is LoadingItem -> newItem is LoadingItem
                is StubDialogParams -> newItem is StubDialogParams
                else -> false
            }
        }

        // With no payload, every changed item is rebound in full.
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
                    ChatTimeMapper(ItemEmitter(chatItemsSubject))::invoke
            ),
            loadingState(),
            errorState(),
            emptyLoadingState(),
            idleState(),
            emptyStateTitle()
    )

    /**
     * Any inserted range, whether a page of messages, a footer or the re-inserted hint, triggers a
     * scroll to position 0; post runs it later on the main thread, after this callback returns.
     */
    private val chatAdapterObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val list: RecyclerView = findViewById(R.id.messagesList)
            list.post(ScrollToTopRunnable(list))
        }
    }

    /**
     * Each read creates a new TextChangesObservable over the cached messageInput view.
     */
    override val messageText: SubscribableSource<CharSequence>
        get() = TextChangesObservable(findViewById<EditText>(R.id.messageInput), true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WindowInsets.instance.subscribe(
                viewLifecycleOwner,
                InsetsPaddingListener(view)
        )

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val theme = requireArguments().getSerializable(THEME) as HistoryKind
        // This when is used as a value and has no else, so every OrderKind case needs a title
        // here.
        val titleText = when (theme.type) {
            OrderKind.ORDER -> R.string.support_theme_ride_title
            OrderKind.APPLICATION_TROUBLE -> R.string.support_theme_application_title
            OrderKind.PAYMENT_TROUBLE -> R.string.support_theme_payment_title
            OrderKind.ANOTHER_TROUBLE -> R.string.support_theme_another_title
            OrderKind.WITHDRAW -> R.string.support_theme_withdraw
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
        // stackFromEnd fills the list from the bottom, so a short chat sits next to the input bar.
        layoutManager.stackFromEnd = true
        list.layoutManager = layoutManager

        // Настраиваем отступы между элементами
        val spacing = dimenToPx(view.context, 16)
        list.addItemDecoration(
                SpacingItemDecoration(
                        -2 to SpacingItemDecoration.Spacing(spacing)
                )
        )

        // With no item animator, the diff results apply without animation.
        list.itemAnimator = null

        // The adapter is a field and outlives the view, so the observer is added per view and
        // removed in onDestroyView.
        chatAdapter.registerAdapterDataObserver(chatAdapterObserver)
    }

    override fun render(state: ChatPagingState) {
        // Рендерим сообщение
        TextViewHelper.setTextPreservingSelection(findViewById<EditText>(R.id.messageInput), state.message)
        // Send is enabled only for non-blank text with getContentSize() other than 1; for example,
        // the text "hi" with a content size of 1 leaves it disabled.
        findViewById<MaterialButton>(R.id.sendMessageButton).isEnabled = !state.message.isNullOrBlank() &&
                state.pagingState.getContentSize() != 1

        // Рендерим список
        val pagingState = state.pagingState
        // With no content, the input bar and its divider become INVISIBLE rather than GONE, so
        // they keep their space in the layout.
        val hasContent = pagingState.content != null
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
        // The branches are checked in order. If loading is true, only LoadingItem is shown even
        // when an error is also set. Next comes the error stub, then the hint for null or empty
        // content, then the content with a page loader or page error footer added. The hasNextPage
        // branch and else both return the content unchanged.
        chatAdapter.submitList(
                when {
                    pagingState.loading -> Collections.singletonList(LoadingItem)
                    pagingState.error != null -> Collections.singletonList(
                            when (pagingState.error) {
                                is WrappedIOException -> networkErrorItem
                                else -> unknownErrorItem
                            }
                    )
                    pagingState.content == null -> Collections.singletonList(R.string.support_chat_hint)
                    pagingState.content!!.isEmpty() -> Collections.singletonList(R.string.support_chat_hint)
                    // plus builds a new list with the footer last and leaves content untouched.
                    pagingState.pageLoading -> pagingState.content.plus(PageLoadingItem)
                    pagingState.pageError != null -> {
                        pagingState.content.plus(
                            PageLoadingError(
                                if (pagingState.pageError is WrappedIOException) {
                                    // The footer text depends on the error: WrappedIOException
                                    // gets the network text, and any other page error gets the
                                    // generic one.
                                    R.string.network_unavailable_small
                                } else {
                                    R.string.something_went_wrong_small
                                },
                                Function0 { networkRetryAction(); UnitValue.INSTANCE }
                            )
                        )
                    }
                    pagingState.hasNextPage() -> pagingState.content
                    else -> pagingState.content
                }
        )
    }

    /**
     * Each call wraps the cached list in a new RecyclerScrollSource.
     */
    override fun scrollEvents(): SubscribableSource<Int> {
        val list: RecyclerView = findViewById(R.id.messagesList)
        return RecyclerScrollSource(list)
    }

    override fun messageClicks(): SubscribableSource<*> = chatItemsSubject

    /** Возвращает view из кэша, при первом обращении ищет ее в корневой view. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null entry, whether the id was never looked up or an earlier search found nothing,
        // leads to a new search.
        if (view == null) {
            // When rootView is null, this returns null even for a non-null T and caches nothing.
            val root = rootView ?: return null as T
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the presenter to the fragment lifecycle with ProfileAction.START_STOP, passing
        // this fragment as its view and event source.
        presenterProvider.get().presenter().bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    override fun navigationClicks(): SubscribableSource<*> {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        return ToolbarNavigationSource(toolbar)
    }

    override fun sendClicks(): SubscribableSource<*> = ClickObservable(findViewById<MaterialButton>(R.id.sendMessageButton))

    override fun retryClicks(): SubscribableSource<*> = backClicks

    override fun pageRetryClicks(): SubscribableSource<*> = sendSubject

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the adapter releases the old RecyclerView. The observer is removed because
        // onViewCreated registers it again on the next view.
        findViewById<RecyclerView>(R.id.messagesList).adapter = null
        chatAdapter.unregisterAdapterDataObserver(chatAdapterObserver)

        // Emptying the cache makes lookups for the next view search its new root instead of
        // returning views from the destroyed one.
        viewCache?.clear()
    }

    override fun componentProvider(): PresenterHolder<PresenterHolderImpl> = presenterProvider
}
