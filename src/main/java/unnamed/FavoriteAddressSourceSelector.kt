package unnamed

// Picks one of the binding's click streams by mode
class FavoriteAddressSourceSelector(
    val mode: Int
) : Function1<AvatarPresenterView, SubscribableSource<UnitValue>> {
    override fun invoke(p1: Any?): SubscribableSource<UnitValue> {
        val binding = p1 as AvatarPresenterView
        // Mode 0 gives close (back) clicks and 1 gives address (add) clicks. Any other mode throws.
        return when (mode) {
            0 -> binding.getBackClicks()
            1 -> binding.getAddClicks()
            else -> throw NullPointerException()
        }
    }

    companion object Factory {
        val primary: FavoriteAddressSourceSelector = FavoriteAddressSourceSelector(0)
        val secondary: FavoriteAddressSourceSelector = FavoriteAddressSourceSelector(1)
    }
}
