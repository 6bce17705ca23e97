/*
 * Casts an untyped value to OrdersPresenter.ScreenEvent.DistributionChanged; null or any other
 * type makes the cast throw.
 */
package unnamed

object DriverDistributionMapper : Function1<Any?, OrdersPresenter.ScreenEvent.DistributionChanged> {
    override fun invoke(effect: Any?): OrdersPresenter.ScreenEvent.DistributionChanged {
        return effect as OrdersPresenter.ScreenEvent.DistributionChanged
    }
}
