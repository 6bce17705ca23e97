package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * holds the message list of one issue; issueId stays null until the first sent message creates the
 * issue.
 */
class PagingPresenter(
        val eventFlow: EventChannel,
        private val triggerFlow: HistoryMapper,
        private val configMapper: AppConfig,
        private val sendGoodsAction: RegistrationNavigator,
        private val dateMapper: DriverSource,
        textHeader: ChatTheme,
        message: String?,
        issueId: Int?
) : ViewModel<PagingState, PagingEvent, ViewModelCommand>() {
    private val store: ReducerStore<PagingState, PagingEvent>
    private val messageSubject: SubscribableSource<Unit> = ChannelSubject()

    val pagedFlow = PagedSource<ListItem>(object : PageLoader<ListItem> {
        override fun load(pageNumber: Int, currentPage: Page<ListItem>?): AsyncResult<Page<ListItem>> {
            val state = currentState()
            val issueId = state.issueId
            // without an issue there is nothing to fetch, so an empty page stands in.
            return if (issueId == null) {
                JustResult(StaticPage(emptyList<ListItem>(), MESSAGE_LIMIT))
            } else {
                val oldItems = state.pagingState.items ?: emptyList()
                // only message rows count as loaded messages, date separators are skipped
                val count = oldItems.count { it !is ListItem.DateItem }
                // the offset is the number of messages already shown, so the next page starts
                // right after them.
                val messages = MappedResult(
                        triggerFlow.source.toFlowRadix(IssueMessagesQuery(issueId, MESSAGE_LIMIT, count)),
                        MessagesResponseMapper(triggerFlow)
                )
                MappedResult(messages) { loaded: List<ItemModel> ->
                    messageSubject.onNext(Unit)
                    val ownerMessageId = configMapper.currentUser().id
                    // a short page means the server has no older messages, e.g. 12 loaded with a
                    // limit of 30.
                    val reachedEnd = loaded.size < MESSAGE_LIMIT
                    // the grouping continues from the last item of the current page so no
                    // separator is doubled at the page boundary.
                    var owner = currentPage?.items()?.lastOrNull()?.messageOwner()
                            ?: loaded.firstOrNull()?.date?.actions
                            ?: OrderActions.NONE
                    val newList = buildList {
                        for (item in loaded) {
                            // a separator closes each group and carries the owner of the group
                            // before it, not of the current item.
                            if (owner != item.date.actions) {
                                add(ListItem.DateItem(owner, dateMapper.current()))
                                owner = item.date.actions
                            }
                            add(item.toListItem(ownerMessageId))
                        }
                        // the last group gets its separator only once the end is reached; an empty
                        // page adds none.
                        if (reachedEnd && loaded.isNotEmpty()) {
                            add(ListItem.DateItem(owner, dateMapper.current()))
                        }
                    }
                    MessagesPage(newList, reachedEnd)
                }
            }
        }
    })
    override fun store(): ReducerStore<PagingState, PagingEvent> {
        return store
    }
    init {
        val pagingValue = pagedFlow.state()
        val initialState = PagingState(pagingValue, theme = textHeader, issueId = issueId)
        // every branch returns a copy; items stay null when nothing is loaded.
        val reducer = { state: PagingState, event: PagingEvent ->
            when (event) {
                is PagingEvent.Message -> {
                    // new messages go in front, ahead of everything loaded.
                    val items = buildList {
                        add(event.message)
                        state.pagingState.items?.let { addAll(it) }
                    }
                    // clears the input text once the message is queued.
                    state.copy(pagingState = state.pagingState.copy(items = items), message = "")
                }
                is PagingEvent.Refresh -> {
                    // a retried message goes back to SENDING under the same temporary id.
                    val items = state.pagingState.items?.map { item ->
                        if (item is ListItem.SendableItem.SendableTextMessage && item.id == event.value) {
                            item.copy(status = ListItem.SendableItem.SendStatus.SENDING)
                        } else {
                            item
                        }
                    }
                    state.copy(pagingState = state.pagingState.copy(items = items))
                }
                is PagingEvent.ItemLoaded -> state.copy(issueId = event.value)
                is PagingEvent.LoadFailed -> {
                    val items = state.pagingState.items?.map { item ->
                        if (item is ListItem.SendableItem.SendableTextMessage && item.id == event.index) {
                            item.copy(status = ListItem.SendableItem.SendStatus.ERROR_SENDING)
                        } else {
                            item
                        }
                    }
                    state.copy(pagingState = state.pagingState.copy(items = items))
                }
                is PagingEvent.ItemReceived -> {
                    val oldItems = state.pagingState.items
                    val items = buildList {
                        // the temporary item is swapped in place for the message from the server.
                        oldItems?.forEachIndexed { index, item ->
                            if (item is ListItem.SendableItem && item.id == event.index) {
                                val ownerMessageId = configMapper.currentUser().id
                                add(event.item.toListItem(ownerMessageId))
                                val actions = event.item.date.actions
                                val next = oldItems.getOrNull(index + 1)
                                // adds a separator only if the following item belongs to another
                                // owner.
                                if (next?.messageOwner() != actions) {
                                    add(ListItem.DateItem(actions, dateMapper.current()))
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
                        it is ListItem.SendableItem && it.status != ListItem.SendableItem.SendStatus.SENT
                    }
                    val pages = event.pages
                    // items stay null only when there are neither pending messages nor loaded
                    // pages.
                    val items = if (pending != null || pages.items != null) {
                        buildList {
                            pending?.let { addAll(it) }
                            event.pages.items?.let { addAll(it) }
                        }
                    } else {
                        null
                    }
                    state.copy(pagingState = pages.copy(items = items))
                }
                // clears the isNew flag on every message once loading is done; separators stay as
                // they are.
                PagingEvent.Empty -> {
                    val items = state.pagingState.items?.map { item ->
                        when (item) {
                            is ListItem.DateItem -> item
                            is ListItem.TextItem.TextMessage -> ListItem.TextItem.TextMessage(item.id, false, item.date, item.text)
                            is ListItem.SendableItem.SendableTextMessage -> item.copy(isNew = false)
                        }
                    }
                    state.copy(pagingState = state.pagingState.copy(items = items))
                }
            }
        }
        // send and retry clicks are throttled to 500 ms so a double tap sends only once.
        val effects = mergeStreams(
                MappedStream(intent(MessageInputSelector), MessageInputMapper),
                ObservedOnStream(
                        FlatMappedStream(throttleStream(intent(SendClickSelector), 500L), SendMessageFlow(this)),
                        StreamSchedulers.main()
                ),
                ObservedOnStream(
                        FlatMappedStream(throttleStream(intent(RetryClickSelector), 500L), RetryMessageFlow(this)),
                        StreamSchedulers.main()
                ),
                ObservedOnStream(MappedStream(pagedFlow.states, PagesChangedMapper), StreamSchedulers.main()),
                ObservedOnStream(
                        concatStreams(TriggeredStream(messageSubject, MessagesLoadedFlow(this)), SingleValueStream(PagingEvent.Empty)),
                        StreamSchedulers.main()
                ),
                if (message == null) {
                    EmptyStream
                } else {
                    val item = createTextItem(message)
                    val event = PagingEvent.Message(item)
                    val sendFlow = if (issueId == null) {
                        createLoadFlow(item, textHeader, event)
                    } else {
                        createRetry(item, issueId, event)
                    }
                    ObservedOnStream(sendFlow, StreamSchedulers.main())
                }
        )
        // the store is built only after effects, since the reducer and effects read constructor
        // values.
        store = ReducerStore(initialState, reducer, effects)

        subscriptions.add(subscribeStream(
                throttleStream(intent(PagingCommandMapper.ON_PREPEND), 500L),
                onNext = PagingEffectHandler(0, this)
        ))
        // the start value makes the first refresh run without any command.
        subscriptions.add(subscribeStream(
                startWithValue(throttleStream(intent(PagingCommandMapper.ON_APPEND), 500L), Unit),
                onNext = PagingEffectHandler(1, this)
        ))
        subscriptions.add(subscribeStream(
                throttleStream(intent(PagingCommandMapper.ON_COUNT), 500L),
                onNext = PagingEffectHandler(2, this)
        ))
        subscriptions.add(subscribeStream(intent(PagingCountMapper.COUNT_INSTANCE), onNext = { position: Int ->
            // request the next page when the visible position comes close to the end of the list
            val remaining = currentState().pagingState.itemCount() - position
            if (remaining < PREFETCH_DISTANCE) {
                pagedFlow.actions.onNext(PageAction.LOAD_NEXT_PAGE)
            }
        }))
    }

    companion object {
        /**
         * page size for each message query.
         */
        private val MESSAGE_LIMIT = 30
        private val PREFETCH_DISTANCE = 10
        /**
         * shared by all instances, so temporary ids never repeat within the process.
         */
        val idCounter = AtomicInteger()
    }

    /**
     * return entry shown while the message is being sent,
     * it gets a temporary negative id and is replaced when the sent message arrives
     */
    fun createTextItem(message: String): ListItem.SendableItem.SendableTextMessage {
        // the text is trimmed before it is shown and sent.
        return ListItem.SendableItem.SendableTextMessage(idCounter.decrementAndGet(), true, TaxiUtils.now(), ListItem.SendableItem.SendStatus.SENDING, message.trim())
    }

    fun ListItem.messageOwner(): OrderActions {
        return when (this) {
            is ListItem.DateItem -> owner
            is ListItem.TextItem.TextMessage -> date.actions
            is ListItem.SendableItem.SendableTextMessage -> date.actions
        }
    }

    /**
     * send the message as a new issue and map the result to PagingEvent
     */
    fun createLoadFlow(text: ListItem.SendableItem.SendableTextMessage, theme: ChatTheme, event: PagingEvent): EventStream<PagingEvent> {
        val sendResult = triggerFlow.source.toFlowRadix(CreateIssueRequest(triggerFlow, theme, ItemModel.Content.Body(text.text)))
        val loaded = MappedResult(sendResult, CreateIssueResponseMapper(triggerFlow))
        // the Message event comes first, so the pending item shows before the request ends; any
        // error becomes LoadFailed.
        return startWithValue(mapErrors(FlatMappedStream(ResultStream(loaded), LoadResultMapper(text)), SendErrorMapper(text)), event)
    }

    /**
     * send the message to an existing issue
     */
    fun createRetry(text: ListItem.SendableItem.SendableTextMessage, issueId: Int, event: PagingEvent): EventStream<PagingEvent> {
        val sendResult = triggerFlow.source.toFlowRadix(SendRequest(triggerFlow, issueId, ItemModel.Content.Body(text.text)))
        val sent = MappedResult(sendResult, SendResponseMapper(triggerFlow))
        // errors from the request map to LoadFailed for the same temporary id.
        return mapErrors(startWithValue(MappedStream(ResultStream(sent), ItemMapper(text)), event), RetryErrorMapper(text))
    }

    /**
     * messages written by the current user become sendable items marked SENT, all others plain
     * text messages.
     */
    fun ItemModel.toListItem(owner: Int): ListItem {
        return if (this.authorId == owner) {
            when (val body = content) {
                is ItemModel.Content.Body -> ListItem.SendableItem.SendableTextMessage(id, isNew, date, ListItem.SendableItem.SendStatus.SENT, body.text)
            }
        } else {
            when (val body = content) {
                is ItemModel.Content.Body -> ListItem.TextItem.TextMessage(id, isNew, date, body.text)
            }
        }
    }
}
