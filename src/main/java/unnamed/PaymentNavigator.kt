package unnamed

import io.reactivex.subjects.Subject

/** The screen that opened the payment sheet (an order being made or the active order) takes the picked method here. */
interface PaymentNavigator {
    fun selectedPaymentMethod(): Subject<PaymentMethod>
}
