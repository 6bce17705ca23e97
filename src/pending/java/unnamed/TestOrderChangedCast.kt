package unnamed

/**
 * Throws if the value is not a test OrderChanged, and null also throws.
 */
object TestOrderChangedCast : Function1<Any?, TestDriverOrderFeature.Effect.OrderChanged> {
    override fun invoke(p1: Any?): TestDriverOrderFeature.Effect.OrderChanged = p1 as TestDriverOrderFeature.Effect.OrderChanged
}
