/*
 * Casts a value to LoadingError; anything else, null included, throws ClassCastException.
 */
package unnamed

object LoadingErrorCast2 : Function1<Any?, PersonFeature.Effect.LoadingError> {

    override fun invoke(effect: Any?): PersonFeature.Effect.LoadingError {
        return effect as PersonFeature.Effect.LoadingError
    }
}
