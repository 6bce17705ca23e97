/*
 * runs one presenter action for each received value, chosen by number: 0 clears the event channel,
 * 1 sends REFRESH and 2 sends LOAD_NEXT_PAGE to the paginator.
 */
package unnamed

class PagingEffectHandler(val number: Int, val presenter: PagingPresenter) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (number) {
            0 -> presenter.eventFlow.clear()
            1 -> presenter.pagedFlow.commands.onNext(PagingCommand.REFRESH)
            2 -> presenter.pagedFlow.commands.onNext(PagingCommand.LOAD_NEXT_PAGE)
            else -> throw NullPointerException()
        }
    }

}
