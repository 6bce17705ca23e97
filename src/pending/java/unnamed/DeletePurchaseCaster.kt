package unnamed

/**
 * Unchecked cast; any other effect type throws ClassCastException.
 */
object DeletePurchaseCaster : (Any) -> MyPurchasesFeature.Effect.DeletePurchaseResponse {
    override fun invoke(s: Any): MyPurchasesFeature.Effect.DeletePurchaseResponse =
        s as MyPurchasesFeature.Effect.DeletePurchaseResponse
}
