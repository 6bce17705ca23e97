package unnamed

import android.view.View
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/*
 * What the order card (OrderCardBinder) reads of an order and its views under its own names.
 */

/** When the order is for: a preorder's set time, else when it was made; in this phone's zone. */
val BaseOrder.date: ZonedDateTime
    get() = ((orderedAt ?: createdAt) as Instant).atZone(ZoneId.systemDefault())

/** The date part of the time (compared with today). */
val ZonedDateTime.day: LocalDate
    get() = toLocalDate()

/** The time written with the pattern (its zone applied). */
fun ZonedDateTime.format(pattern: DatePattern): String = pattern.format(this)

/** A view's visibility for this condition: VISIBLE when true, else GONE. */
fun Boolean.isVisible(): Int = if (this) View.VISIBLE else View.GONE
