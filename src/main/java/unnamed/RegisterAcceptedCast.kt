/*
 * Casts a value to RegisterAccepted; any other value, or null, throws.
 */
package unnamed

object RegisterAcceptedCast : Function1<Any?, RegistrationFeature.Effect.RegisterAccepted> {
    override fun invoke(p1: Any?): RegistrationFeature.Effect.RegisterAccepted = p1 as RegistrationFeature.Effect.RegisterAccepted
}
