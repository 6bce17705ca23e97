package unnamed

object PurchasePackageResponseCast : (Any) -> PackagesListFeature.Effect.PurchasePackageResponse {
    /**
     * Unchecked cast; throws ClassCastException for any other type.
     */
    override fun invoke(p1: Any) = p1 as PackagesListFeature.Effect.PurchasePackageResponse
}
