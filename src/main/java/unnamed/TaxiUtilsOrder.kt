@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import com.vtaxi.app.R

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the car, payment method and price
// helpers the client order screen draws with, which need only the order models, so the screen
// compiles while the rest of TaxiUtils.kt waits. PaymentMethod's subclasses are Java classes, so
// the singletons are matched with `is`, a card is labelled by its mask, and the vehicle types are
// VehicleType's own (AUTO for the car, AUTO_RICKSHAW for the motor rickshaw; the cycle rickshaw
// shows the car, as the markers draw it).

@DrawableRes
fun VehicleType.carIconRes(): Int = when (this) {
    VehicleType.AUTO -> R.drawable.ic_automobile_16
    VehicleType.MOTORCYCLE -> R.drawable.ic_motorcycle_16
    VehicleType.AUTO_RICKSHAW -> R.drawable.ic_autorickshaw_16
    VehicleType.CYCLE_RICKSHAW -> R.drawable.ic_automobile_16
}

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

fun amountOf(payment: Payment): Int = payment.totalPrice

fun paymentMethodIcon(method: PaymentMethod): Int = method.paymentIconRes()

fun paymentMethodName(method: PaymentMethod): UiText = method.paymentMethodLabel()


/** The car icon shown beside a vehicle's details (CarInfoView's vehicleTypeResId). */
@DrawableRes
fun vehicleTypeName(vehicleType: VehicleType): Int = vehicleType.carIconRes()

/** A price for display: whole amounts without a fraction (150.0 gives "150", 150.5 "150.5"). */
fun formatPrice(value: Float): String = formatNumber(value)

/** A short message over the screen (see showToast). */
fun showMessage(activity: Activity, message: String, rootView: View) = showToast(activity, message, rootView)
