/*
 * Casts each input to PaymentMethodItem and pushes it to the receiver.
 */
package unnamed

class PaymentItemNextHandler(private val receiver: EventSubject<PaymentMethodItem>) : (PaymentInput) -> Unit {
    override fun invoke(p1: PaymentInput) {
        receiver.onNext(p1 as PaymentMethodItem)
    }
}
