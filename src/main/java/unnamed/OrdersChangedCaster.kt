/*
 * Casts an untyped event to OrdersLoaded. Any other type throws ClassCastException.
 */
package unnamed

object OrdersChangedCaster : Function1<Any?, OrdersPresenter.ScreenEvent.OrdersLoaded>{
    override fun invoke(p1: Any?): OrdersPresenter.ScreenEvent.OrdersLoaded =  p1 as OrdersPresenter.ScreenEvent.OrdersLoaded
}
