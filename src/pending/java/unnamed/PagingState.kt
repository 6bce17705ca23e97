package unnamed

/**
 * message holds the input text and becomes empty after a send.
 */
data class PagingState(val pagingState: PagedState<ListItem>, val message: String? = "", val theme: ChatTheme, val issueId: Int?)
