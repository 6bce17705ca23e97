package unnamed

/** What the payment sheet's list gives its model: a method picked (PaymentMethodItem) or the add-card row. */
interface PaymentInput : ViewEvent {
    object AddCardClick : PaymentInput
}
