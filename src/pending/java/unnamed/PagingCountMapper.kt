package unnamed

/**
 * maps a command to its stream of visible list positions.
 */
class PagingCountMapper : (ViewModelCommand) -> EventStream<Int> {
    override fun invoke(p1: ViewModelCommand): EventStream<Int> {
        return p1.count()
    }

    companion object {
        val COUNT_INSTANCE = PagingCountMapper()
    }

}
