package unnamed

/**
 * mapFlow's step: hands each value, with Analytics, to [function] (which reports it) and passes
 * the value on unchanged.
 */
class ActionMapper<T>(private val function: (Analytics, T) -> Unit) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        function(Analytics, p1 as T)
        return p1
    }
}
