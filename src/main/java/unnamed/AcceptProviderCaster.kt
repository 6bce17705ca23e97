/*
 * Casts an untyped value to AcceptProviderEvent; null or any other type fails the cast.
 */
package unnamed

object AcceptProviderCaster : Function1<Any?, PhoneCodeViewModel.Event.AcceptProviderEvent> {
    override fun invoke(p1: Any?): Any = p1 as PhoneCodeViewModel.Event.AcceptProviderEvent
}
