package unnamed

// Picks one of the binding's click streams by mode
class FavoriteAddressSourceSelector(
    val mode: Int
) : (ViewBinding) -> Observable<Unit> {
    override fun invoke(binding: ViewBinding): Observable<Unit> {
        // Mode 0 gives close clicks and 1 gives address clicks. Any other mode throws.
        return when (mode) {
            0 -> binding.closeClicks()
            1 -> binding.addressClicks()
            else -> throw NullPointerException()
        }
    }

    companion object Factory {
        val primary: FavoriteAddressSourceSelector = FavoriteAddressSourceSelector(0)
        val secondary: FavoriteAddressSourceSelector = FavoriteAddressSourceSelector(1)
    }
}
