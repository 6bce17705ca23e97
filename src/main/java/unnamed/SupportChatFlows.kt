package unnamed

// The support chat presenter's (PagingPresenter's) bindings to its view and the work its taps
// start.

/** The view's typed text. */
object MessageInputSelector : Function1<ViewModelCommand, SubscribableSource<CharSequence>> {
    override fun invoke(p1: Any?): Any? = (p1 as ViewModelCommand).messageText
}

/** Typed text becomes the chat's message (PagingEvent.Stub). */
object MessageInputMapper : Function1<CharSequence, PagingEvent> {
    override fun invoke(p1: Any?): Any? = PagingEvent.Stub(p1.toString())
}

/** The view's send taps. */
object ChatSendClickSelector : Function1<ViewModelCommand, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any? = (p1 as ViewModelCommand).sendClicks()
}

/** The view's taps on the user's own messages. */
object RetryClickSelector : Function1<ViewModelCommand, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any? = (p1 as ViewModelCommand).messageClicks()
}

/** Each state of the paged messages goes to the chat state (PagingEvent.Retry). */
object PagesChangedMapper : Function1<PagingState<MessageState>, PagingEvent> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = PagingEvent.Retry(p1 as PagingState<MessageState>)
}

/**
 * A send tap: the typed text (nothing when it is blank) is shown at once as a message being sent,
 * and goes out as a new issue about the chat's subject, or into the chat's issue once there is one.
 */
class SendMessageFlow(private val presenter: PagingPresenter) : Function1<Any, SubscribableSource<PagingEvent>> {
    override fun invoke(p1: Any?): Any? {
        val state = presenter.state
        val text = state.message
        if (text.isNullOrBlank()) return EmptySource.INSTANCE
        val item = presenter.createTextItem(text)
        val event = PagingEvent.Message(item)
        val issueId = state.issueId
        val send = if (issueId == null) {
            presenter.createLoadFlow(item, state.theme, event)
        } else {
            presenter.createRetry(item, issueId, event)
        }
        return send
    }
}

/**
 * A tap on one of the user's messages that failed to go out sends it again (it shows as being sent
 * meanwhile); taps on other messages do nothing.
 */
class RetryMessageFlow(private val presenter: PagingPresenter) : Function1<Any, SubscribableSource<PagingEvent>> {
    override fun invoke(p1: Any?): Any? {
        val item = p1 as? MessageState.SendableItem.SendableTextMessage
        if (item == null || item.status != MessageState.SendableItem.SendStatus.ERROR_SENDING) return EmptySource.INSTANCE
        val state = presenter.state
        val event = PagingEvent.Refresh(item.id)
        val issueId = state.issueId
        val send = if (issueId == null) {
            presenter.createLoadFlow(item, state.theme, event)
        } else {
            presenter.createRetry(item, issueId, event)
        }
        return send
    }
}

/**
 * Once a page of the issue's messages is loaded, the issue is read (GET support/issues/{id}, which
 * marks it read), and then the loaded messages lose their new mark (PagingEvent.Empty), also when
 * that request fails. The request runs on the io scheduler.
 */
class MessagesLoadedFlow(private val presenter: PagingPresenter) : Function1<Any, SubscribableSource<PagingEvent>> {
    override fun invoke(p1: Any?): Any? {
        val issueId = presenter.state.issueId ?: return JustSource<PagingEvent>(PagingEvent.Empty)
        val read = MapSingle<HttpResponse, PagingEvent>(presenter.triggerFlow.listener.toDataFlow(IssueReadRequest(issueId))) {
            PagingEvent.Empty
        }
        val recovered = FlowKt.onErrorReturn<PagingEvent>(SingleAsSource<PagingEvent>(read), Function1<Throwable, PagingEvent> { PagingEvent.Empty })
        return ScheduledObservable<PagingEvent>(recovered, SchedulerProvider.io())
    }
}
