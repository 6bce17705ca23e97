@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

// Same JVM class as TaxiUtils.kt: the day helpers of the driver's statistics and shifts screens.

/** The device's current day. */
fun today(): LocalDate = LocalDate.now()

/** A local date-time (a statistics period's bound) in the device's time zone. */
fun atDeviceZone(time: LocalDateTime): ZonedDateTime = time.atZone(ZoneId.systemDefault())

/**
 * The formatter for [pattern] in [language] (its month and day names; without a language the
 * formatter's own), in the device's time zone, so that it formats instants.
 */
fun DatePattern.localizeDate(pattern: String, language: Language?): DatePattern =
    (if (language == null) this else DatePattern.create(pattern, java.util.Locale(language.code)))
        .withZone(org.threeten.bp.ZoneId.systemDefault())
