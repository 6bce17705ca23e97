@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the order price sum, which needs only
// Payment, so the free-order feed's comparators compile while the rest of TaxiUtils.kt waits.

/**
 * Only the base price plus paid waiting. Surcharge and discount are not included, unlike
 * totalPrice2.
 */
val Payment.totalPrice: Int
    get() = currentPrice + (paidWaiting?.price ?: 0)

fun sumPrices(payment: Payment): Int = payment.totalPrice

// Moved from TaxiUtils.kt too.

/**
 * The full sum of every component. Each nullable part counts as 0 when absent.
 */
val Payment.totalPrice2
    get() = currentPrice + (surcharge ?: 0) + (paidWaiting?.price ?: 0) + (discountPrice ?: 0)
