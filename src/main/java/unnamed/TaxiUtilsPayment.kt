@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import androidx.annotation.DrawableRes
import com.vtaxi.app.R

// Same JVM class as TaxiUtils.kt: the payment method's icon and label moved here from it (the
// order screens show them); a card is labelled with its mask.

@DrawableRes
fun PaymentMethod.paymentIconRes(): Int {
    return when (this) {
        is PaymentMethod.CashMethod -> R.drawable.ic_money_24
        is PaymentMethod.CardMethod -> {
            // A card with no brand, an American Express card or another brand gets the generic card icon.
            brand?.let {
                when (it) {
                    Icon.VISA -> R.drawable.ic_card_visa_24
                    Icon.MIR -> R.drawable.ic_card_mir_24
                    Icon.MASTERCARD -> R.drawable.ic_card_mastercard_24
                    Icon.MAESTRO -> R.drawable.ic_card_maestro_24
                    Icon.AMERICAN_EXPRESS, Icon.OTHER -> R.drawable.ic_card_colored_24
                }
            } ?: R.drawable.ic_card_colored_24
        }
        is PaymentMethod.ContractMethod -> R.drawable.ic_contract_colored_24
        is PaymentMethod.SberbankMethod -> R.drawable.ic_sberbank_24
        is PaymentMethod.GooglePayMethod -> R.drawable.ic_google_pay_24
        is PaymentMethod.ApplePayMethod -> R.drawable.ic_apple_pay_24
        else -> throw IllegalArgumentException("Unknown payment method: $this")
    }
}

fun PaymentMethod.paymentMethodLabel(): UiText {
    return when (this) {
        is PaymentMethod.CashMethod -> UiText.ResourceText(R.string.client_payment_method_cash)
        is PaymentMethod.CardMethod -> mask?.let(UiText::PlainText) ?: UiText.ResourceText(R.string.client_payment_method_card)
        is PaymentMethod.ContractMethod -> UiText.ResourceText(R.string.client_payment_method_contract)
        is PaymentMethod.SberbankMethod -> UiText.ResourceText(R.string.client_payment_method_sberbank)
        is PaymentMethod.GooglePayMethod -> UiText.ResourceText(R.string.client_payment_method_google_pay)
        is PaymentMethod.ApplePayMethod -> UiText.ResourceText(R.string.client_payment_method_apple_pay)
        else -> throw IllegalArgumentException("Unknown payment method: $this")
    }
}

fun paymentMethodIcon(method: PaymentMethod): Int = method.paymentIconRes()

fun paymentMethodName(method: PaymentMethod): UiText = method.paymentMethodLabel()
