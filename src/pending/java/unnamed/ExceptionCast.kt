package unnamed

/**
 * Throws if the value is not an Exception effect, and null also throws.
 */
object ExceptionCast : Function1<Any?, OrderDetailsFeature.Effect.Exception> {
    override fun invoke(p1: Any?): OrderDetailsFeature.Effect.Exception = p1 as OrderDetailsFeature.Effect.Exception
}
