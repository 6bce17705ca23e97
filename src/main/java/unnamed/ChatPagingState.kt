package unnamed

/**
 * The support chat's state (its own name: PagingState is the list paging state).
 * message holds the input text and becomes empty after a send.
 */
data class ChatPagingState(val pagingState: PagingState<MessageState>, val message: String? = "", val theme: HistoryKind, val issueId: Int?)
