/*
 * Casts an untyped event to OrderChanged; a value of another type throws ClassCastException.
 */
package unnamed

object DriverOrderChangedCaster : (Any?) -> DriverOrderFeature.Effect.OrderChanged {

    override fun invoke(event: Any?): DriverOrderFeature.Effect.OrderChanged {
        return event as DriverOrderFeature.Effect.OrderChanged
    }
}
