package unnamed

/** The text typed on a comment screen, as it comes back to the screen that opened it. */
data class ImageItem(@JvmField val text: String?)
