package unnamed

object GetPriceResponseCast
    : (Any) -> ChangeRouteFeature.Effect.GetPriceResponse {
    // Unchecked cast; throws ClassCastException for any other type.
    override fun invoke(p1: Any) = p1 as ChangeRouteFeature.Effect.GetPriceResponse
}
