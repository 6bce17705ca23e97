package unnamed

/**
 * Unchecked cast; any other effect type throws ClassCastException.
 */
object BuyShiftCaster : (Any) -> ShiftsListFeature.Effect.BuyShiftResponse {
    override fun invoke(s: Any): ShiftsListFeature.Effect.BuyShiftResponse {
        return s as ShiftsListFeature.Effect.BuyShiftResponse
    }
}
