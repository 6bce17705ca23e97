/*
 * Casts any value to DeletePurchase and throws if it is anything else.
 */
package unnamed

object DeletePurchaseCaster : (Any) -> PurchasesFeature.Action.DeletePurchase {
    override fun invoke(s: Any): PurchasesFeature.Action.DeletePurchase =
        s as PurchasesFeature.Action.DeletePurchase
}
