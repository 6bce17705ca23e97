/*
 * Converts between epoch seconds and LocalDateTime and renders a date-time as a short relative
 * label. epochSeconds reads a LocalDateTime as if it were UTC, and formatRelativeTime compares
 * that with the current instant's UTC seconds to choose a label.
 */
@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import com.vtaxi.app.R
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/** The current instant (the clock the order screens compare times with). */
fun now(): Instant = Instant.now()

// Moved from TaxiUtils.kt: epoch seconds and the relative time of a date-time.

val LocalDateTime.epochSeconds: Long
    get() = toEpochSecond(ZoneOffset.UTC)

fun Long.toLocalDateTime(
    nanoseconds: Long = 0,
    zone: ZoneId = ZoneId.systemDefault()
): LocalDateTime {
    // nanoseconds is added to the receiver's seconds, and the result is the wall-clock time of
    // that instant in zone, which is the device's zone by default.
    val instant = Instant.ofEpochSecond(this, nanoseconds)
    return LocalDateTime.ofInstant(instant, zone)
}

fun LocalDateTime.formatRelativeTime(context: Context): String {
    val epochSeconds = epochSeconds
    val now = Instant.now()
    val epochSecondsNow = now.atOffset(ZoneOffset.UTC).toEpochSecond()
    // This is the age in seconds. It is negative for a time after now, which fails every branch's
    // first test and falls through to the date.
    val seconds = epochSecondsNow - epochSeconds
    return when {
        epochSeconds <= epochSecondsNow && plusSeconds(60).epochSeconds > epochSecondsNow ->
            context.getString(R.string.this_moment)
        // Within the hour the count is whole minutes, rounded down: 150 seconds ago gives 2, which
        // picks the plural form and is also the number shown.
        epochSeconds <= epochSecondsNow && plusMinutes(60).epochSeconds > epochSecondsNow ->
            context.resources.getQuantityString(
                R.plurals.human_readable_minutes,
                TimeUnit.SECONDS.toMinutes(seconds).toInt(),
                TimeUnit.SECONDS.toMinutes(seconds)
            )
        epochSeconds <= epochSecondsNow && plusHours(24).epochSeconds > epochSecondsNow ->
            context.resources.getQuantityString(
                R.plurals.human_readable_hours,
                TimeUnit.SECONDS.toHours(seconds).toInt(),
                TimeUnit.SECONDS.toHours(seconds)
            )
        epochSeconds <= epochSecondsNow && plusDays(2).epochSeconds > epochSecondsNow ->
            context.getString(R.string.yesterday)
        else -> {
            DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZoneId.systemDefault()).format(this)
        }
    }
}
