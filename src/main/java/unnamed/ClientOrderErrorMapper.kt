/*
 * Casts an untyped effect to ClientOrderFeature.Effect.Error; null or other types throw.
 */
package unnamed

object ClientOrderErrorMapper : Function1<Any?, ClientOrderFeature.Effect.Error> {
    override fun invoke(effect: Any?): ClientOrderFeature.Effect.Error {
        return effect as ClientOrderFeature.Effect.Error
    }
}
