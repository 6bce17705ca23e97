package unnamed

/**
 * The support chat screen (SupportChatFragment) as its presenter (PagingPresenter) binds it: what
 * the user types and taps, and the chat states to show.
 */
interface ViewModelCommand : StateView<ChatPagingState> {
    /** The text in the message input, at each change. */
    val messageText: SubscribableSource<CharSequence>

    /** The position of the last visible row, as the list scrolls. */
    fun scrollEvents(): SubscribableSource<Int>

    /** Taps on the user's own messages (one that failed is sent again). */
    fun messageClicks(): SubscribableSource<*>

    /** The toolbar's back. */
    fun navigationClicks(): SubscribableSource<*>

    fun sendClicks(): SubscribableSource<*>

    /** Retry after the chat failed to load. */
    fun retryClicks(): SubscribableSource<*>

    /** Retry after a page of older messages failed to load. */
    fun pageRetryClicks(): SubscribableSource<*>
}
