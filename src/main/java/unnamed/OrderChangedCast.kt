/*
 * Casts a value to OrderChanged; any other value, or null, throws.
 */
package unnamed

object OrderChangedCast : Function1<Any?, ClientOrderFeature.Effect.OrderChanged> {
    override fun invoke(p1: Any?): ClientOrderFeature.Effect.OrderChanged = p1 as ClientOrderFeature.Effect.OrderChanged
}
