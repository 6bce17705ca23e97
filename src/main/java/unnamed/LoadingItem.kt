package unnamed

/**
 * The list item shown while a page loads.
 */
object LoadingItem
