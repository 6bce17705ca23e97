package unnamed

/**
 * Throws if the value is not a Failed (exception) effect, and null also throws.
 */
object ExceptionCast : Function1<Any?, OrderDetailsFeature.Effect.Failed> {
    override fun invoke(p1: Any?): OrderDetailsFeature.Effect.Failed = p1 as OrderDetailsFeature.Effect.Failed
}
