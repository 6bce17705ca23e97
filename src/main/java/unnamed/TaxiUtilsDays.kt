@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

// Same JVM class as TaxiUtils.kt: the day helpers of the driver's statistics and shifts screens
// (the day itself is TaxiUtils.kt's today).

/** A local date-time (a statistics period's bound) in the device's time zone. */
fun atDeviceZone(time: LocalDateTime): ZonedDateTime = time.atZone(ZoneId.systemDefault())

/**
 * TaxiUtils.kt's localizeDate over the DatePattern the screens hold (without a language the
 * formatter's own), in the device's time zone, so that it formats instants.
 */
fun DatePattern.localizeDate(pattern: String, language: Language?): DatePattern =
    (if (language == null) this else DatePattern(formatter.localizeDate(pattern, language)))
        .withZone(org.threeten.bp.ZoneId.systemDefault())
