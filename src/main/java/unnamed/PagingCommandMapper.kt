/*
 * picks one of three click streams of a ViewModelCommand by the number given at construction; the
 * companion holds one shared instance per number, used by PagingPresenter as binding selectors.
 */
package unnamed

class PagingCommandMapper(val number: Int) : Function1<ViewModelCommand, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any? {
        p1 as ViewModelCommand
        return when (number) {
            0 -> p1.navigationClicks()
            1 -> p1.retryClicks()
            2 -> p1.pageRetryClicks()
            else -> throw NullPointerException()
        }
    }

    companion object {
        val ON_PREPEND = PagingCommandMapper(0)
        val ON_APPEND = PagingCommandMapper(1)
        val ON_COUNT = PagingCommandMapper(2)
    }
}
