package unnamed

// The support chat's names (PagingPresenter, SupportChatFragment) for the paged list's state
// (PagingState) and for its message items (MessageState).

/** The loaded items (content). */
val <T> PagingState<T>.items: List<T>? get() = content

/** The same state with other items. */
fun <T> PagingState<T>.copy(items: List<T>?): PagingState<T> =
    PagingState(items, loading, error, pageLoading, pageError, lastPage)

fun <T> PagingState<T>.itemCount(): Int = getContentSize()

/** Whether a page may follow the loaded ones (the last page was full). */
fun <T> PagingState<T>.hasNextPage(): Boolean = lastPage?.hasMore() ?: false

/** The same message with another new mark or delivery state. */
fun MessageState.SendableItem.SendableTextMessage.copy(
    isNew: Boolean = unread,
    status: MessageState.SendableItem.SendStatus = this.status
): MessageState.SendableItem.SendableTextMessage =
    MessageState.SendableItem.SendableTextMessage(id, isNew, createdAt, status, text)

/** A single result that is there at once: each subscriber gets value. */
class JustResult<T>(private val value: T) : SingleSourceBase<T>() {
    override fun subscribe(observer: Observer2) {
        val handle = CancellationFlag()
        observer.onSubscribe(handle as Startable)
        @Suppress("UNCHECKED_CAST")
        if (!handle.isDisposed) (observer as SuccessListener<T>).onSuccess(value)
    }
}

/**
 * A page of the chat: its rows (messages and the day separators between them), and whether older
 * messages may follow (the server's page was full).
 */
class MessagesPage(private val rows: List<MessageState>, private val reachedEnd: Boolean) : PagedList<MessageState> {
    override fun getItems(): List<MessageState> = rows

    override fun hasMore(): Boolean = !reachedEnd
}

/** The chat's presenter as its screen keeps it; releasing the screen's scope stops the presenter. */
class PresenterHolderImpl(private val presenter: PagingPresenter) : Disposable {
    fun presenter(): PagingPresenter = presenter

    override fun dispose() = presenter.start()

    override fun isDisposed(): Boolean = presenter.isCancelled
}

