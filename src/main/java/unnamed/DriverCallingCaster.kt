/*
 * Casts an untyped event to Calling; a value of another type throws ClassCastException.
 */
package unnamed

object DriverCallingCaster : (Any?) -> DriverOrderFeature.Effect.Calling {

    override fun invoke(event: Any?): DriverOrderFeature.Effect.Calling {
        return event as DriverOrderFeature.Effect.Calling
    }
}
