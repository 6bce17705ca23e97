package unnamed

/** A view's moves of a list row, as (from, to) positions. */
interface IntPairSource {
    fun observeIntPairs(): SubscribableSource<out kotlin.Pair<Int, Int>>
}

/**
 * The route's address editor as AddressFeature binds it: row moves, a row's delete button, a row's
 * tap (pick another address there), the add button, and the state to draw.
 */
interface AddressEditorView : StateView<AddressFeature.State>, IntPairSource {
    fun getMoves(): SubscribableSource<kotlin.Pair<Int, Int>>

    fun addAddressClicks(): SubscribableSource<Unit>

    fun getDeleteClicks(): SubscribableSource<Int>

    fun getRemoveClicks(): SubscribableSource<Int>

    override fun observeIntPairs(): SubscribableSource<out kotlin.Pair<Int, Int>> = getMoves()

    /** The add button: pick a new address. */
    fun getRetryEvents(): SubscribableSource<out Unit> = addAddressClicks()

    /** A row's tap: pick another address at that position. */
    fun getCount(): SubscribableSource<out Int> = getRemoveClicks()
}

/** A row moved in the editor becomes the feature's MoveAddress. */
object MoveAddressMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val move = p1 as kotlin.Pair<Int, Int>
        return AddressFeature.Action.MoveAddress(move.first, move.second)
    }
}
