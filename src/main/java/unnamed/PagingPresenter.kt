/*
 * drives a paged chat message list: a Paginator fetches pages of messages for the current issue
 * and inserts date separator rows, and a reducer store folds PagingEvent values from input, paging
 * states and send results into ChatPagingState. Sending first inserts a pending entry with a
 * negative id, and the send result later replaces that entry or marks it failed. A message passed
 * at construction is sent at once, as a new issue when no issue id is given, or to that issue
 * otherwise. Throttled click bindings and the scroll position drive refresh and next-page commands
 * on the paginator.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

class PagingPresenter(
        val eventFlow: EventChannel,
        val triggerFlow: HistoryMapper,
        private val configMapper: AppConfig,
        private val sendGoodsAction: DependencyLocator?,
        private val dateMapper: AppSettings,
        textHeader: HistoryKind,
        message: String?,
        issueId: Int?
) : BaseViewModel<ChatPagingState, PagingEvent, ViewModelCommand>() {
    /**
     * assigned at the end of init, because the initial state is built from
     * pagedFlow.currentState(), so pagedFlow must be created first.
     */
    private val store: ReducerStore<ChatPagingState, PagingEvent>
    /**
     * emits once for each page the loader maps; MessagesLoadedFlow turns these signals into events
     * through the effects stream.
     */
    private val messageSubject: EventSubject<Unit> = EventSubjectImpl()

    /**
     * loads one page of issue messages from the server and turns it into list rows with date
     * separators between days.
     */
    val pagedFlow = Paginator<MessageState>(object : Paginator.PageLoader<MessageState> {
        override fun loadPage(pageNumber: Int, currentPage: PagedList<MessageState>?): SingleValue<PagedList<MessageState>> {
            val state = getState()
            val issueId = state.issueId
            // with no issue yet there is nothing to fetch, so an empty page is returned at once.
            return if (issueId == null) {
                JustResult<PagedList<MessageState>>(ListPage(emptyList<MessageState>(), MESSAGE_LIMIT))
            } else {
                val oldItems = state.pagingState.items ?: emptyList()
                // only message rows count as loaded messages, date separators are skipped
                val count = oldItems.count {
                    // pending or failed sendable entries are not on the server yet, so they don't
                    // count; e.g. 30 sent messages, 4 separators and 1 SENDING entry give an
                    // offset of 30.
                    it !is MessageState.DateItem &&
                            !(it is MessageState.SendableItem && it.status() != MessageState.SendableItem.SendStatus.SENT)
                }
                // asks for at most MESSAGE_LIMIT messages starting after the count already shown.
                val messages = MapSingle(
                        triggerFlow.listener.toDataFlow(IssueMessagesQuery(issueId, MESSAGE_LIMIT, count)),
                        MessagesResponseMapper(triggerFlow)
                )
                MapSingle<List<ItemModel>, PagedList<MessageState>>(messages) { loaded: List<ItemModel> ->
                    messageSubject.onNext(Unit)
                    // the profile id decides in toListItem whether a message becomes an own
                    // sendable row or a received text row.
                    val ownerMessageId = configMapper.requireProfile().id
                    // a short page, e.g. 12 messages when 30 were requested, means no older
                    // messages remain.
                    val reachedEnd = loaded.size < MESSAGE_LIMIT
                    // owner holds the date of the group being filled: the date of the last row
                    // already shown, else that of the first loaded message, else today.
                    var owner = currentPage?.items?.lastOrNull()?.messageOwner()
                            ?: loaded.firstOrNull()?.time?.toLocalDate()
                            ?: LocalDate.now()
                    val newList = buildList {
                        for (item in loaded) {
                            // a separator is added after a group ends, labelled with that group's
                            // date; loaded dates 5, 5, 4 give rows m, m, Date(5), m.
                            if (owner != item.time.toLocalDate()) {
                                add(MessageState.DateItem(owner, dateMapper.language2))
                                owner = item.time.toLocalDate()
                            }
                            add(item.toListItem(ownerMessageId))
                        }
                        // the last group gets its separator only at the end of the history, since
                        // otherwise the next page may continue it and will close it from its own
                        // owner date.
                        if (reachedEnd && loaded.isNotEmpty()) {
                            add(MessageState.DateItem(owner, dateMapper.language2))
                        }
                    }
                    MessagesPage(newList, reachedEnd)
                }
            }
        }
    })
    override fun getStore(): ReducerStore<ChatPagingState, PagingEvent> {
        return store
    }
    init {
        // the first state takes whatever state the paginator currently has, together with the
        // theme and the optional issue id.
        val pagingValue = pagedFlow.currentState()
        val initialState = ChatPagingState(pagingValue, theme = textHeader, issueId = issueId)
        val reducer = { state: ChatPagingState, event: PagingEvent ->
            when (event) {
                is PagingEvent.Message -> {
                    // a new pending message goes in front of the existing rows, and the input text
                    // is cleared.
                    val items = buildList {
                        add(event.message)
                        state.pagingState.items?.let { addAll(it) }
                    }
                    state.copy(pagingState = state.pagingState.copy(items = items), message = "")
                }
                is PagingEvent.Refresh -> {
                    // sets the matching entry back to SENDING, as it is sent again; other rows
                    // stay as they are.
                    val items = state.pagingState.items?.map { item ->
                        if (item is MessageState.SendableItem.SendableTextMessage && item.id == event.value) {
                            item.copy(status = MessageState.SendableItem.SendStatus.SENDING)
                        } else {
                            item
                        }
                    }
                    state.copy(pagingState = state.pagingState.copy(items = items))
                }
                is PagingEvent.ItemLoaded -> state.copy(issueId = event.value)
                is PagingEvent.LoadFailed -> {
                    // marks the entry with the failed id as ERROR_SENDING so it can be retried.
                    val items = state.pagingState.items?.map { item ->
                        if (item is MessageState.SendableItem.SendableTextMessage && item.id == event.index) {
                            item.copy(status = MessageState.SendableItem.SendStatus.ERROR_SENDING)
                        } else {
                            item
                        }
                    }
                    state.copy(pagingState = state.pagingState.copy(items = items))
                }
                is PagingEvent.ItemReceived -> {
                    // replaces the pending entry whose id matches with the row built from the
                    // server message.
                    val oldItems = state.pagingState.items
                    val items = buildList {
                        oldItems?.forEachIndexed { index, item ->
                            if (item is MessageState.SendableItem && item.id() == event.index) {
                                val ownerMessageId = configMapper.requireProfile().id
                                add(event.item.toListItem(ownerMessageId))
                                val actions = event.item.time.toLocalDate()
                                val next = oldItems.getOrNull(index + 1)
                                // a separator is added after the row unless the next row already
                                // belongs to the same date; with no next row the comparison is
                                // with null, so a separator is always added.
                                if (next?.messageOwner() != actions) {
                                    add(MessageState.DateItem(actions, dateMapper.language2))
                                }
                            } else {
                                add(item)
                            }
                        }
                    }
                    state.copy(pagingState = state.pagingState.copy(items = items))
                }
                is PagingEvent.Stub -> state.copy(message = event.text)
                is PagingEvent.Retry -> {
                    // messages not yet confirmed by the server are kept in front of the new pages
                    val pending = state.pagingState.items?.filter {
                        it is MessageState.SendableItem && it.status() != MessageState.SendableItem.SendStatus.SENT
                    }
                    val pages = event.pages
                    // items become null only when there are neither pending entries nor page
                    // items.
                    val items: List<MessageState>? = if (pending != null || pages.items != null) {
                        buildList<MessageState> {
                            pending?.let { addAll(it) }
                            event.pages.items?.let { addAll(it) }
                        }
                    } else {
                        null
                    }
                    // every other field of the paging state is taken from the new pages.
                    state.copy(pagingState = pages.copy(items = items))
                }
                // clears the new flag on every message row; separators and other rows are kept
                // unchanged.
                PagingEvent.Empty -> {
                    val items = state.pagingState.items?.map { item ->
                        when (item) {
                            is MessageState.DateItem -> item
                            is MessageState.TextItem.TextMessage -> MessageState.TextItem.TextMessage(item.id, false, item.createdAt, item.text)
                            is MessageState.SendableItem.SendableTextMessage -> item.copy(isNew = false)
                            else -> item
                        }
                    }
                    state.copy(pagingState = state.pagingState.copy(items = items))
                }
            }
        }
        // merges every source of events for the store: input text, throttled send and retry
        // clicks, paginator states, loaded-page signals and the optional initial send, with the
        // latter five delivered on the main scheduler.
        val effects = FlowKt.mergeArray<PagingEvent>(
                MappedStream<CharSequence, PagingEvent>(addBinding<CharSequence>(MessageInputSelector), MessageInputMapper),
                ObserveOnSource(
                        FlatMapSource<Any, PagingEvent>(Rx.throttle(addBinding<Any>(ChatSendClickSelector), 500L), SendMessageFlow(this)),
                        Schedulers.main()
                ),
                ObserveOnSource(
                        FlatMapSource<Any, PagingEvent>(Rx.throttle(addBinding<Any>(RetryClickSelector), 500L), RetryMessageFlow(this)),
                        Schedulers.main()
                ),
                ObserveOnSource(MappedStream<PagingState<MessageState>, PagingEvent>(pagedFlow.states, PagesChangedMapper), Schedulers.main()),
                ObserveOnSource(
                        FlatMapSource<Unit, PagingEvent>(messageSubject, MessagesLoadedFlow(this)),
                        Schedulers.main()
                ),
                if (message == null) {
                    // no initial message means nothing is sent on start.
                    EmptySource.INSTANCE as SubscribableSource<PagingEvent>
                } else {
                    val item = createTextItem(message)
                    val event = PagingEvent.Message(item)
                    // without an issue the message creates one; with an issue it is sent to it.
                    val sendFlow = if (issueId == null) {
                        createLoadFlow(item, textHeader, event)
                    } else {
                        createRetry(item, issueId, event)
                    }
                    ObserveOnSource(sendFlow, Schedulers.main())
                }
        )
        // the store receives the reducer wrapped as a two-argument function, together with the
        // merged effects.
        store = ReducerStore(initialState, Function2<ChatPagingState, PagingEvent, ChatPagingState> { s, e -> reducer(s as ChatPagingState, e as PagingEvent) }, effects)

        disposables.add(
                Rx.throttle<Any>(addBinding<Any>(PagingCommandMapper.ON_PREPEND), 500L).subscribeBy(onNext = PagingEffectHandler(0, this))
        )
        // startWith emits one value at once, so a REFRESH is sent on start and the first page
        // loads without a click.
        disposables.add(
                FlowKt.startWith<Any>(Rx.throttle<Any>(addBinding<Any>(PagingCommandMapper.ON_APPEND), 500L), Unit).subscribeBy(onNext = PagingEffectHandler(1, this))
        )
        disposables.add(
                Rx.throttle<Any>(addBinding<Any>(PagingCommandMapper.ON_COUNT), 500L).subscribeBy(onNext = PagingEffectHandler(2, this))
        )
        disposables.add(addBinding<Int>(PagingCountMapper.COUNT_INSTANCE).subscribeBy(onNext = { position: Int ->
            // request the next page when the visible position comes close to the end of the list
            val remaining = getState().pagingState.itemCount() - position
            if (remaining < PREFETCH_DISTANCE) {
                // e.g. with 50 items and position 42, 8 rows remain, which is less than 10, so the
                // next page is requested.
                pagedFlow.commands.onNext(PagingCommand.LOAD_NEXT_PAGE)
            }
        }))
    }

    companion object {
        /**
         * page size sent with each query; a smaller page marks the end of the history.
         */
        private val MESSAGE_LIMIT = 30
        private val PREFETCH_DISTANCE = 10
        /**
         * shared by all presenter instances, so temporary ids from decrementAndGet (-1, -2, ...)
         * never repeat in one process.
         */
        val idCounter = AtomicInteger()
    }

    /**
     * return entry shown while the message is being sent,
     * it gets a temporary negative id and is replaced when the sent message arrives
     */
    fun createTextItem(message: String): MessageState.SendableItem.SendableTextMessage {
        // the entry starts as new and SENDING, with the text trimmed.
        return MessageState.SendableItem.SendableTextMessage(idCounter.decrementAndGet(), true, Instant.now(), MessageState.SendableItem.SendStatus.SENDING, message.trim())
    }

    /**
     * returns the calendar date of a row in the system zone; row types other than the three
     * handled throw.
     */
    fun MessageState.messageOwner(): LocalDate {
        return when (this) {
            is MessageState.DateItem -> createdAt
            is MessageState.TextItem.TextMessage -> createdAt.atZone(ZoneId.systemDefault()).toLocalDate()
            is MessageState.SendableItem.SendableTextMessage -> createdAt.atZone(ZoneId.systemDefault()).toLocalDate()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * send the message as a new issue and map the result to PagingEvent
     */
    fun createLoadFlow(text: MessageState.SendableItem.SendableTextMessage, theme: HistoryKind, event: PagingEvent): SubscribableSource<PagingEvent> {
        // the pending event is emitted first so the entry shows at once; the request then runs on
        // the io scheduler, success yields ItemLoaded and ItemReceived, and an error from the
        // request becomes LoadFailed.
        val sendResult = triggerFlow.listener.toDataFlow(CreateIssueRequest(triggerFlow, theme, ItemModel.Content.Text(text.text)))
        val loaded = MapSingle(sendResult, CreateIssueResponseMapper(triggerFlow))
        return FlowKt.startWith(FlowKt.onErrorReturn(FlatMapSource<Pair<CreatedIssue, ItemModel>, PagingEvent>(ScheduledObservable(SingleAsSource(loaded), SchedulerProvider.io()), LoadResultMapper(text)), SendErrorMapper(text)), event)
    }

    /**
     * send the message to an existing issue
     */
    fun createRetry(text: MessageState.SendableItem.SendableTextMessage, issueId: Int, event: PagingEvent): SubscribableSource<PagingEvent> {
        // the pending event comes first; the sent message then yields ItemReceived, and an error
        // becomes LoadFailed for this entry.
        val sendResult = triggerFlow.listener.toDataFlow(SendRequest(triggerFlow, issueId, ItemModel.Content.Text(text.text)))
        val sent = MapSingle(sendResult, SendResponseMapper(triggerFlow))
        return FlowKt.onErrorReturn(FlowKt.startWith(MappedStream<ItemModel, PagingEvent>(ScheduledObservable(SingleAsSource(sent), SchedulerProvider.io()), ItemMapper(text)), event), RetryErrorMapper(text))
    }

    /**
     * messages written by the given owner become SENT sendable rows, and all other messages become
     * received text rows; both are marked new.
     */
    fun ItemModel.toListItem(owner: Int): MessageState {
        return if (this.author == owner) {
            when (val body = content) {
                is ItemModel.Content.Text -> MessageState.SendableItem.SendableTextMessage(id, true, time.toInstant(), MessageState.SendableItem.SendStatus.SENT, body.text)
            }
        } else {
            when (val body = content) {
                is ItemModel.Content.Text -> MessageState.TextItem.TextMessage(id, true, time.toInstant(), body.text)
            }
        }
    }
}
