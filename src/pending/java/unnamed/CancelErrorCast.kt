package unnamed

/**
 * Narrows an untyped value to CancelError. Any other value, null included, throws.
 */
object CancelErrorCast : (Any?) -> CancelOrderFeature.Effect.CancelError {

    override fun invoke(value: Any?): CancelOrderFeature.Effect.CancelError = value as CancelOrderFeature.Effect.CancelError
}
