/*
 * Deletes the presenter's selected card, which must be a CardItem.Card. It emits DeleteCard first,
 * then CardDeleted on success; errors go through ThrowableToErrorMapper.
 */
package unnamed

class CardAddingFundsCallback(
        val presenter: CardBindViewModel
) : Function1<Unit, Observable<out CardBindViewModel.Action>> {
    override fun invoke(p1: Any?) = with (presenter) {
        cardRepository.removeCard((store.state.selectedCard as CardItem.Card).id).toResult()
                .map { CardBindViewModel.Action.CardDeleted.INSTANCE }
                .catchErrors(ThrowableToErrorMapper())
                .startWith<CardBindViewModel.Action>(CardBindViewModel.Action.DeleteCard.INSTANCE)
    }
}
