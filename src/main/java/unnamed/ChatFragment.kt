/*
 * Shows one order's chat. A lazily built store holder renders ChatState into the toolbar, the
 * input row and a RecyclerView, and this fragment hands text, send, call, navigation and message
 * streams back to that store. Rows come from a delegating adapter with date, incoming, outgoing,
 * loading and error delegates, and one loading or error row replaces the list while loading or
 * when it is empty. Every insertion into the adapter scrolls to the end and then emits on
 * sendSubject, which the store reads as retry events. The adapter observer lives only between
 * onViewCreated and onDestroyView.
 */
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

class ChatFragment :
    BaseFragment(R.layout.screen_chat),
    StoreView<ChatStore, ChatStore.ChatState>,
    ChatStateView {

    /**
     * Built on the first get(). The ORDER_PATH argument must hold the ChatArgs that newInstance
     * stores, or the cast fails. Config, booking repository and router come from AppComponent, and
     * the driver service comes from Dependency.
     */
    private val presenterProvider: PresenterHolder<ChatStore> = createLazyProvider(this) {
        val orderComponent: AppComponent = findDependency<AppComponent>()
        val appComponent: Dependency = findDependency<Dependency>()
        ChatStoreHolder(
            args = ChatStoreArgs(
                path = requireArguments().getParcelable<Parcelable>(ORDER_PATH_ARG) as ChatArgs,
                viewsOrders = orderComponent.config(),
                useCases = orderComponent.bookingRepository(),
                chatActions = appComponent.driverService(),
                stateStorage = orderComponent.router()
            )
        )
    }

    /**
     * Outgoing rows get this subject through ItemEmitter, and getMessageEvents returns it
     * unchanged.
     */
    private val messageSubject: EventSubject<MessageState.SendableItem.SendableTextMessage> =
        EventSubject.create()
    /**
     * Emits once per adapter insertion, after the scroll has been posted; getRetryEvents returns
     * it.
     */
    private val sendSubject: EventSubject<Unit> =
        EventSubject.create()
    private val diffCallbackHelper: MessageItemDiffCallback =
        MessageItemDiffCallback()

    private val dateAdapter: ItemDelegate<Any> =
        ItemBinding(
            DateItemMatcher,
            DateItemInflater(R.layout.view_chat_item_date),
            DateItemMapper
        )
    private val incomingAdapter: ItemDelegate<Any> =
        ItemBinding(
            IncomingMessageMatcher,
            IncomingMessageInflater(R.layout.view_chat_item_incoming_message),
            { ChatTimeFormatter.instance.invoke(it) }
        )
    private val outgoingAdapter: ItemDelegate<Any> =
        ItemBinding(
            OutgoingMessageMatcher,
            OutgoingMessageInflater(R.layout.view_chat_item_outgoing_message),
            ChatTimeMapper(ItemEmitter(messageSubject))::invoke
        )

    /**
     * Rows are compared only with rows of the same kind. MessageState pairs defer to
     * MessageItemDiffCallback, and a LoadingItem or ErrorState matches any other row of its own
     * class. Any other type never matches, so such rows are replaced on each submit rather than
     * updated.
     */
    private val messageAdapter: DelegatingAdapter<Any> =
        DelegatingAdapter(
            object : DiffUtil.ItemCallback<Any>() {

                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (oldItem) {
                    is MessageState -> newItem is MessageState && diffCallbackHelper.areItemsTheSame(
                        oldItem,
                        newItem
                    )

                    is LoadingItem -> newItem is LoadingItem

                    is ErrorState -> newItem is ErrorState

                    else -> false
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (oldItem) {
                    is MessageState -> newItem is MessageState && diffCallbackHelper.areContentsTheSame(
                        oldItem,
                        newItem
                    )

                    is LoadingItem -> newItem is LoadingItem

                    is ErrorState -> newItem is ErrorState

                    else -> false
                }
            },
            dateAdapter,
            incomingAdapter,
            outgoingAdapter,
            emptyLoadingState(),
            errorState()
        )

    /**
     * Calls requireView, so it must be registered only while the view exists. post runs the scroll
     * after the new rows are laid out. With 12 items it scrolls to position 11, the newest row.
     */
    private val adapterObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val recyclerView: RecyclerView =
                    requireView().findViewById(R.id.messagesList)
                recyclerView.post {
                    recyclerView.scrollToPosition(messageAdapter.itemCount - 1)
                    sendSubject.onNext(Unit)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the store is bound once per fragment instance rather than once per
        // view.
        presenterProvider.get().bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WindowInsets.instance
            .subscribe(viewLifecycleOwner, InsetsPaddingListener(view))

        // The adapter outlives the view, so it is attached here and detached in onDestroyView.
        requireView()
            .findViewById<RecyclerView>(R.id.messagesList)
            .adapter = messageAdapter

        requireView().findViewById<RecyclerView>(R.id.messagesList).apply {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            // Lays the list out from the bottom, so a short chat sits at the bottom of the screen.
            linearLayoutManager.stackFromEnd = true;
            layoutManager = linearLayoutManager
            // one spacing shared by the date, incoming and outgoing rows
            val spacing = SpacingItemDecoration.Spacing(
                requireContext().dimenToPx(16).toInt()
            )
            // Spacing is keyed by each delegate's index in messageAdapter, so these three
            // delegates must stay registered in the adapter.
            addItemDecoration(
                SpacingItemDecoration(
                    messageAdapter
                        .indexOfDelegate(dateAdapter)
                        to spacing,
                    messageAdapter
                        .indexOfDelegate(incomingAdapter)
                        to spacing,
                    messageAdapter
                        .indexOfDelegate(outgoingAdapter)
                        to spacing
                )
            )
            // With no item animator, rows from a submitted list appear without animation.
            setItemAnimator(null)
        }

        messageAdapter.registerAdapterDataObserver(adapterObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        requireView()
            .findViewById<RecyclerView>(R.id.messagesList)
            .adapter = null

        // Stops the observer's requireView and scroll calls once this view is gone.
        messageAdapter.unregisterAdapterDataObserver(adapterObserver)
    }

    override fun renderState(state: ChatStore.ChatState) {
        // A null title falls back to a placeholder string. setTitle runs only when the text
        // differs, so an unchanged title is not set again.
        val title: String = state.title ?: getString(R.string.order_client_name_placeholder)
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            if (getTitle() != title) {
                setTitle(title)
            }
        }

        // The call item is shown only when the state has a phone.
        requireView()
            .findViewById<Toolbar>(R.id.toolbar)
            .menu
            .findItem(R.id.callButton)
            .isVisible = (state.phone != null)

        requireView()
            .findViewById<EditText>(R.id.messageInput)
            .setTextIfChanged(state.message)

        // A blank message such as "   " disables the send button.
        requireView()
            .findViewById<MaterialButton>(R.id.sendMessageButton)
            .isEnabled = !state.message.isBlank()

        // INVISIBLE hides the input row and divider while loading but keeps their space in the
        // layout.
        requireView()
            .findViewById<LinearLayout>(R.id.messageInputLayout)
            .visibility = (if (state.loading) View.INVISIBLE else View.VISIBLE)

        requireView()
            .findViewById<View>(R.id.messageLayoutDividerView)
            .visibility = (if (state.loading) View.INVISIBLE else View.VISIBLE)

        // Loading takes priority over an empty list. Only a loaded, empty chat shows the
        // empty-messages stub.
        if (state.loading) {
            messageAdapter.submitList(
                list = listOf(LoadingItem)
            )
        } else if (state.chatItems.isEmpty()) {
            messageAdapter.submitList(
                list = listOf(
                    ErrorState(
                        icon = R.drawable.ic_time_back_100,
                        title = R.string.chat_stub_messages_empty
                    )
                )
            )
        } else {
            messageAdapter.submitList(state.chatItems)
        }
    }

    override fun showErrorDialog(message: String) {
        dialPhone(requireActivity(), message, requireView())
    }

    override fun navigationClicks(): Observable<Unit> = requireView()
        .findViewById<Toolbar>(R.id.toolbar)
        .navigationSource()

    override fun getPresenterProvider(): PresenterHolder<ChatStore> = presenterProvider

    override fun getRetryEvents(): Observable<Unit> = sendSubject

    /**
     * Like the other view streams, this reads from the current view, so it must be subscribed only
     * while the view exists.
     */
    override fun getMessageInputEvents(): Observable<CharSequence> = requireView()
        .findViewById<EditText>(R.id.messageInput)
        .textChanges()

    override fun getSendEvents(): Observable<Unit> = requireView()
        .findViewById<MaterialButton>(R.id.sendMessageButton)
        .clickEvents()

    override fun getCallEvents(): Observable<Unit> = requireView()
        .findViewById<Toolbar>(R.id.toolbar)
        .menu
        .findItem(R.id.callButton)
        .itemClicks()

    override fun getMessageEvents(): Observable<MessageState.SendableItem.SendableTextMessage> = messageSubject

    companion object {

        private const val ORDER_PATH_ARG = "ORDER_PATH"

        /**
         * Stores path under ORDER_PATH, reusing the arguments Bundle if one is already set.
         */
        fun newInstance(
            path: ChatArgs
        ): ChatFragment = ChatFragment()
            .apply {
                arguments = (arguments ?: Bundle())
                    .apply {
                        putParcelable(ORDER_PATH_ARG, path)
                    }
            }

    }
}
