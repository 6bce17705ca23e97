package unnamed

/**
 * picks the command stream by number; any number but 0, 1 or 2 throws.
 */
class PagingCommandMapper(val number: Int) : (ViewModelCommand) -> EventStream<Unit> {
    override fun invoke(p1: ViewModelCommand): EventStream<Unit> {
        return when (number) {
            0 -> p1.refresh()
            1 -> p1.loadNext()
            2 -> p1.retry()
            else -> throw NullPointerException()
        }
    }

    companion object {
        val ON_PREPEND = PagingCommandMapper(0)
        val ON_APPEND = PagingCommandMapper(1)
        val ON_COUNT = PagingCommandMapper(2)
    }
}
