package unnamed

/*
 * The refusals of an order request that the create-order screen tells apart (CreateOrderFragment's
 * showError): each is the reason the backend gave for not creating the order.
 */

/** The client may not order (the account is blocked). */
class ErrorUserBlocked : Exception("The user is blocked")

/** The balance does not cover the order; the screen offers the settings (top up). */
class ErrorNotEnoughFunds : Exception("Not enough funds")

/** The offered price is below the tariff's minimum; the screen offers to raise it. */
class ErrorPriceTooLow : Exception("The price is lower than the minimum")

/** The backend's own message, shown as it came. */
class ErrorMessage(val text: String) : Exception(text)

/** The chosen payment method cannot be used for this order. */
class ErrorPaymentNotAvailable : Exception("The payment method is not available")

/** The card could not be charged for the order. */
class ErrorInsufficientFunds : Exception("Insufficient funds")

/** The payment method's conditions (amount, region) are not met. */
class ErrorConditionsNotMet : Exception("The payment conditions are not met")
