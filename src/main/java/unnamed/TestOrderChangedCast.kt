package unnamed

/**
 * Throws if the value is not a test OrderChanged, and null also throws.
 */
object TestOrderChangedCast : Function1<Any?, Resources2.Action.StatusChanged> {
    override fun invoke(p1: Any?): Resources2.Action.StatusChanged = p1 as Resources2.Action.StatusChanged
}
