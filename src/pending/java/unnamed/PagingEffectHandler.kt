package unnamed

/**
 * number selects the action; 0 clears eventFlow, any other unknown number throws.
 */
class PagingEffectHandler(val number: Int, val presenter: PagingPresenter) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        when (number) {
            0 -> presenter.eventFlow.clear()
            1 -> presenter.pagedFlow.actions.onNext(PageAction.REFRESH)
            2 -> presenter.pagedFlow.actions.onNext(PageAction.LOAD_NEXT_PAGE)
            else -> throw NullPointerException()
        }
    }

}
