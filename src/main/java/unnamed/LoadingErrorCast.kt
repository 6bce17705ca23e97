/*
 * Casts a value to LoadingError; any other value, or null, throws.
 */
package unnamed

object LoadingErrorCast : Function1<Any?, RegistrationFeature.Effect.LoadingError> {
    override fun invoke(p1: Any?): RegistrationFeature.Effect.LoadingError = p1 as RegistrationFeature.Effect.LoadingError
}
