package unnamed

import android.graphics.Typeface

/**
 * What PaymentView (ui kit) shows of an order's payment: the method's icon and name, then one
 * line per price part (title on the left, amount on the right, in the line's typeface).
 */
data class PaymentState(
    val icon: Int,
    val text: UiText,
    val lines: List<PaymentLine>
) {
    data class PaymentLine(
        val title: UiText,
        val price: UiText,
        val typeface: Typeface = Typeface.DEFAULT
    )
}
