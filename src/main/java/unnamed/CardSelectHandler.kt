/*
 * Sets the chat view's title from the selected card in the store state, which must be a
 * CardItem.Card.
 */
package unnamed

internal class CardSelectHandler(private val screen: CardBindViewModel, private val cardHandler: ChatView) :
    Function1<Unit, Unit> {

    override fun invoke(p1: Any?) {
        val screenState = screen.store.state
        cardHandler.setTitle((screenState.selectedCard as CardItem.Card).title)
    }
}
