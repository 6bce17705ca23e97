/*
 * selects the scroll position stream of a ViewModelCommand, which PagingPresenter compares with
 * the item count to prefetch pages.
 */
package unnamed

class PagingCountMapper : Function1<ViewModelCommand, SubscribableSource<Int>> {
    override fun invoke(p1: Any?): Any? {
        return (p1 as ViewModelCommand).scrollEvents()
    }

    companion object {
        val COUNT_INSTANCE = PagingCountMapper()
    }

}
