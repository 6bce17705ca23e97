/*
 * Casts its argument to PurchaseResult; other types fail the cast.
 */
package unnamed

object PurchasePackageResponseCast : Function1<Any, BoosterPackagesStore.Action.PurchaseResult> {
    override fun invoke(p1: Any?): Any? = p1 as BoosterPackagesStore.Action.PurchaseResult
}
