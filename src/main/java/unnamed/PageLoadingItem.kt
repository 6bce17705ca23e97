package unnamed

/**
 * The row at the end of a paged list while its next page loads (LoadingItem is the whole-screen
 * loader).
 */
object PageLoadingItem
