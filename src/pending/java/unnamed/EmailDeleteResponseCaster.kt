package unnamed

/**
 * Unchecked cast. Throws if the value is another type or null.
 */
object EmailDeleteResponseCaster : (Any?) -> EmailFeature.Effect.EmailDeleteResponse {
    override fun invoke(p1: Any?) = p1 as EmailFeature.Effect.EmailDeleteResponse
}
