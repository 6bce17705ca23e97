/*
 * Casts its argument to ClientNotified; any other value throws.
 */
package unnamed

object ClientNotifiedCast : Function1<Any?, DriverOrderFeature.Effect.ClientNotified> {
    override fun invoke(it: Any?): DriverOrderFeature.Effect.ClientNotified {
        return it as DriverOrderFeature.Effect.ClientNotified
    }
}
