package unnamed

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.internal.UTC

/** The HTTP date format (RFC 7231's IMF-fixdate, always GMT); one formatter per thread, as SimpleDateFormat isn't thread-safe. */
object DateFormats {
    @JvmField
    val HTTP_DATE: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): DateFormat =
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
                isLenient = false
                timeZone = UTC
            }
    }
}
