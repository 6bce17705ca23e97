/*
 * Casts an untyped effect to RegisterAccepted, failing for any other value.
 */
package unnamed

object RegisterAcceptedMapper : Function1<Any?, PersonFeature.Effect.RegisterAccepted> {
    override operator fun invoke(effect: Any?): PersonFeature.Effect.RegisterAccepted {
        return effect as PersonFeature.Effect.RegisterAccepted
    }
}
