package unnamed

object DisableBiddingCast : Function1<Any?, ProfileFeature.Effect.DisableBiddingChangeError> {
    override fun invoke(it: Any?): ProfileFeature.Effect.DisableBiddingChangeError {
        // Any other value, null included, makes the cast throw.
        return it as ProfileFeature.Effect.DisableBiddingChangeError
    }
}
