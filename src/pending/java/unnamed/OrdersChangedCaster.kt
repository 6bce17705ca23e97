package unnamed

object OrdersChangedCaster : (Any?) -> DriverFeature.Effect.OrdersChanged{
    /**
     * Throws if p1 is null or of any other effect type.
     */
    override fun invoke(p1: Any?): DriverFeature.Effect.OrdersChanged =  p1 as DriverFeature.Effect.OrdersChanged
}
