package unnamed

internal class CardSelectHandler(private val screen: CardBindViewModel, private val cardHandler: ChatView) :
    (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        val screenState = screen.store.state
        // Fails unless the current card is a UiCard.Card; there is no fallback title.
        cardHandler.setTitle((screenState.card as UiCard.Card).title)
    }
}
