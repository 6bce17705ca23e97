@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import kotlin.math.roundToInt

// Moved from TaxiUtils.kt; its CurrencyUnit is the project, whose needDiv says the amounts are in hundredths.

/**
 * With needDiv the amount is in minor units: 12345 becomes 123.45. Without it, or with a null
 * unit, the value passes through as is.
 */
fun Int.toDisplayAmount(currencyUnit: Project?): Float =
    if (currencyUnit != null && currencyUnit.needDiv) this / 100.0f else toFloat()

/**
 * This is the inverse of toDisplayAmount. With needDiv, 123.45f times 100 is about 12344.999, and
 * roundToInt brings it back to 12345. Without needDiv, toInt truncates toward zero.
 */
fun Float.toMinorUnits(currencyUnit: Project?) = if (currencyUnit != null && currencyUnit.needDiv) {
    (this * 100).roundToInt()
} else {
    toInt()
}
