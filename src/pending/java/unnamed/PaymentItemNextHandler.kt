package unnamed

/**
 * Forwards each bound item unchanged to the refresh relay.
 */
class PaymentItemNextHandler(private val receiver: EventSubject<PaymentItem>) : Function1<PaymentItem, Unit> {
    override fun invoke(p1: PaymentItem) {
        receiver.onNext(p1)
    }
}
