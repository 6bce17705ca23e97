/*
 * Builds the driver's payment block for an order. It picks an icon and a title from the payment
 * method's class. It then splits the order's amounts among the balance, cash and Sberbank by the
 * payment method's ordinal. Each price line is formatted with toDisplayAmount, formatNumber and
 * the project's currencySymbol. Zero amounts are left out of the result.
 */
@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.graphics.Typeface
import com.vtaxi.app.R

// Moved from TaxiUtils.kt (same JVM class TaxiUtils): the driver's payment block of an order. Its
// CurrencyUnit is the project (needDiv, currencySymbol), as toDisplayAmount's.

fun Payment.paymentLabelAndItems(
    currencyUnit: Project
): PaymentState {
    // Google Pay and Apple Pay share the generic card icon. Any PaymentMethod subclass not listed
    // here throws.
    val icon = when (method) {
        is PaymentMethod.CashMethod -> R.drawable.ic_money_24
        is PaymentMethod.CardMethod, is PaymentMethod.GooglePayMethod, is PaymentMethod.ApplePayMethod -> R.drawable.ic_card_colored_24
        is PaymentMethod.ContractMethod -> R.drawable.ic_contract_colored_24
        is PaymentMethod.SberbankMethod -> R.drawable.ic_sberbank_24
        else -> throw NoWhenBranchMatchedException()
    }
    // Google Pay and Apple Pay are labelled with the card string. Unlike paymentMethodLabel, a
    // card's mask is never shown here.
    val title = when (method) {
        is PaymentMethod.CashMethod -> UiText.ResourceText(R.string.client_payment_method_cash)
        is PaymentMethod.CardMethod, is PaymentMethod.GooglePayMethod, is PaymentMethod.ApplePayMethod -> UiText.ResourceText(R.string.client_payment_method_card)
        is PaymentMethod.ContractMethod -> UiText.ResourceText(R.string.client_payment_method_contract)
        is PaymentMethod.SberbankMethod -> UiText.ResourceText(R.string.client_payment_method_sberbank)
        else -> throw NoWhenBranchMatchedException()
    }
    // The lines are added in a fixed order: total, paid waiting, balance, cash, Sberbank.
    val items = buildList {
        // The estimated price leaves out the paid waiting. Example: currentPrice 500,
        // discountPrice 100, surcharge 50 and waiting price 30 give 650.
        val estimatedPrice = currentPrice + (discountPrice ?: 0) + (surcharge ?: 0)
        val paidWaitingPrice = paidWaiting?.price ?: 0
        // At most one of cashAmount and sberAmount becomes non-zero, and only for ordinals 0 and
        // 3.
        var cashAmount = 0
        var sberAmount = 0
        var totalAmount = 0
        // the first and fourth payment types pay the base price in cash or via Sberbank, the rest from the balance
        when (method.paymentMethod.ordinal) {
            // With the example numbers, cash is 500 + 30 = 530 and the balance is 100 + 50 = 150.
            0 -> {
                cashAmount = currentPrice + paidWaitingPrice
                totalAmount = (discountPrice ?: 0) + (surcharge ?: 0)
            }
            // With the example numbers, the whole 680 goes to the balance.
            1, 2, 4, 5 -> {
                totalAmount = currentPrice + paidWaitingPrice + (surcharge ?: 0) + (discountPrice ?: 0)
            }
            // This splits like ordinal 0, but the base price and waiting go to the Sberbank line
            // instead of cash.
            3 -> {
                totalAmount = (discountPrice ?: 0) + (surcharge ?: 0)
                sberAmount = currentPrice + paidWaitingPrice
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // A zero or negative estimate gives no total line.
        if (estimatedPrice > 0) {
            add(
                PaymentState.PaymentLine(
                    title = UiText.ResourceText(R.string.payment_driver_total_price),
                    price = UiText.ResourceText(
                        R.string.price_pattern,
                        formatNumber(estimatedPrice.toDisplayAmount(currencyUnit)),
                        currencyUnit.currencySymbol
                    )
                )
            )
        }
        // The waiting line is added whenever paidWaiting exists, even when its price is 0.
        paidWaiting?.let {
            // toMinutes truncates to whole minutes, so 90 seconds shows as 1 minute.
            val durationInMinutes = it.duration.toMinutes().toInt()
            add(
                PaymentState.PaymentLine(
                    title = UiText.CompositeText(
                        UiText.ResourceText(R.string.payment_driver_paid_waiting_price_title),
                        UiText.PluralText(R.plurals.minutes, durationInMinutes, durationInMinutes)
                    ),
                    price = UiText.ResourceText(
                        R.string.plus_price_pattern,
                        formatNumber(paidWaiting!!.price.toDisplayAmount(currencyUnit)),
                        currencyUnit.currencySymbol
                    ),
                )
            )
        }
        // The balance line, like the cash and Sberbank lines, is bold and appears only when its
        // amount is positive.
        if (totalAmount > 0) {
            add(
                PaymentState.PaymentLine(
                    title = UiText.ResourceText(R.string.payment_driver_balance_title),
                    price = UiText.ResourceText(
                        R.string.price_pattern,
                        formatNumber(totalAmount.toDisplayAmount(currencyUnit)),
                        currencyUnit.currencySymbol,
                    ),
                    typeface = Typeface.DEFAULT_BOLD
                )
            )
        }
        if (cashAmount > 0) {
            add(
                PaymentState.PaymentLine(
                    title = UiText.ResourceText(R.string.payment_driver_cash_title),
                    price = UiText.ResourceText(
                        R.string.price_pattern,
                        formatNumber(cashAmount.toDisplayAmount(currencyUnit)),
                        currencyUnit.currencySymbol
                    ),
                    typeface = Typeface.DEFAULT_BOLD
                )
            )
        }
        if (sberAmount > 0) {
            add(
                PaymentState.PaymentLine(
                    title = UiText.ResourceText(R.string.payment_driver_sber_title),
                    price = UiText.ResourceText(
                        R.string.price_pattern,
                        formatNumber(sberAmount.toDisplayAmount(currencyUnit)),
                        currencyUnit.currencySymbol
                    ),
                    typeface = Typeface.DEFAULT_BOLD
                )
            )
        }
    }
    return PaymentState(icon, title, items)
}
