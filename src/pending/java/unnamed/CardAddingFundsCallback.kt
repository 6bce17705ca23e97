package unnamed

class CardAddingFundsCallback(
        val presenter: CardBindViewModel
) : (Unit) -> Observable<out CardBindViewModel.Action> {
    /**
     * Emits DeleteCard before the removal result; throws unless the current card is UiCard.Card.
     */
    override fun invoke(p1: Unit) = with (presenter) {
        cardRepository.removeCard((store.state.card as UiCard.Card).cardId).toResult()
                .map { CardBindViewModel.Action.CardDeleted }
                .catchErrors(ThrowableToErrorMapper())
                .startWith(CardBindViewModel.Action.DeleteCard)
    }
}
