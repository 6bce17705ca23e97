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
