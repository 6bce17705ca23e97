package unnamed

import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * The app's clock (TaxiUtils' today and now): the device's time corrected by the offset that the
 * last NTP sync found (NtpClient sets it; none before a sync has answered), in the device's zone.
 */
class AppClock(private val zone: ZoneId = ZoneId.systemDefault()) : Clock() {
    override fun getZone(): ZoneId = zone

    override fun withZone(zone: ZoneId): Clock = AppClock(zone)

    override fun millis(): Long = System.currentTimeMillis() + offsetMillis

    override fun instant(): Instant = Instant.ofEpochMilli(millis())

    companion object {
        /** The time servers' clock less the device's, in milliseconds. */
        @JvmStatic
        @Volatile
        var offsetMillis: Long = 0L
    }
}
