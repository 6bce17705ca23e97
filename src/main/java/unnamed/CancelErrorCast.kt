package unnamed

/**
 * Narrows an untyped value to Failure. Any other value, null included, throws.
 */
object CancelErrorCast : (Any?) -> CancelOrderFeature.Msg.Failure, Function1<Any?, CancelOrderFeature.Msg.Failure> {

    override fun invoke(value: Any?): CancelOrderFeature.Msg.Failure = value as CancelOrderFeature.Msg.Failure
}
