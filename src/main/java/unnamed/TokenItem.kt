package unnamed

/**
 * An address picked on an address screen, as it comes back to the screen that opened it: the slot
 * it fills (-1 a new address, -2 the pickup address, otherwise its position in the route), the
 * address, and the comment given with it.
 */
data class TokenItem(
    @JvmField val index: Int,
    @JvmField val address: ItemType,
    @JvmField val comment: String? = null
)
