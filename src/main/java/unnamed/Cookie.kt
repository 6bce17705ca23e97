/*
 * Holds an immutable HTTP cookie and renders it back to header form. It also parses cookie expiry
 * dates token by token. parseExpires walks the text with dateCharacterOffset, matches each token
 * against the four companion patterns, and turns the collected fields into UTC epoch milliseconds.
 * It rejects incomplete or out-of-range dates with IllegalArgumentException.
 */
package unnamed

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern
import okhttp3.internal.UTC

class Cookie private constructor(
  val name: String,
  val value: String,
  val expiresAt: Long,
  val domain: String,
  val path: String,
  val secure: Boolean,
  val httpOnly: Boolean,
  val persistent: Boolean,
  val hostOnly: Boolean
) {
  override fun equals(other: Any?): Boolean {
    // All nine properties take part, which keeps equality consistent with hashCode.
    return other is Cookie && other.name == name && other.value == value && other.expiresAt == expiresAt && other.domain == domain && other.path == path && other.secure == secure && other.httpOnly == httpOnly && other.persistent == persistent && other.hostOnly == hostOnly
  }

  override fun hashCode(): Int {
    var result = 17
    result = 31 * result + name.hashCode()
    result = 31 * result + value.hashCode()
    result = 31 * result + expiresAt.hashCode()
    result = 31 * result + domain.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + secure.hashCode()
    result = 31 * result + httpOnly.hashCode()
    result = 31 * result + persistent.hashCode()
    result = 31 * result + hostOnly.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(name)
    append('=')
    append(value)

    if (persistent) {
      // Long.MIN_VALUE is rendered as an immediate expiry instead of a formatted date.
      if (expiresAt == Long.MIN_VALUE) {
        append("; max-age=0")
      } else {
        append("; expires=")
        append(DateFormats.HTTP_DATE.get().format(Date(expiresAt)))
      }
    }

    // A domain attribute appears only for cookies that also match subdomains.
    if (!hostOnly) {
      append("; domain=")
      append(domain)
    }

    append("; path=")
    append(path)

    if (secure) {
      append("; secure")
    }

    if (httpOnly) {
      append("; httponly")
    }
  }

  companion object {
    @JvmField
    val YEAR_PATTERN: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")

    @JvmField
    val MONTH_PATTERN: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")

    @JvmField
    val DAY_OF_MONTH_PATTERN: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")

    @JvmField
    val TIME_PATTERN: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")

    /**
     * Returns the index of the first character in [pos, limit) that is a date token character,
     * or a delimiter when [invert] is true; [limit] if there is none.
     */
    @JvmStatic
    fun dateCharacterOffset(input: String, pos: Int, limit: Int, invert: Boolean): Int {
      for (i in pos until limit) {
        val c = input[i]
        // Date characters are control characters other than tab, non-ASCII characters, letters,
        // digits and colon. Every other character counts as a delimiter.
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
          c in '0'..'9' ||
          c in 'a'..'z' ||
          c in 'A'..'Z' ||
          c == ':'
        if (dateCharacter == !invert) return i
      }
      return limit
    }

    @JvmStatic
    fun parseExpires(input: String, pos: Int, limit: Int): Long {
      var position = dateCharacterOffset(input, pos, limit, false)

      var year = -1
      var hour = -1
      var dayOfMonth = -1
      var month = -1
      var minute = -1
      var second = -1
      val matcher = TIME_PATTERN.matcher(input)

      while (position < limit) {
        // The token starts with a date character at position, so the search for its closing
        // delimiter begins one character later.
        val end = dateCharacterOffset(input, position + 1, limit, true)
        matcher.region(position, end)

        when {
          // Each field is filled by its first matching token only. The order of the branches also
          // decides ambiguity: "09" becomes the day before it could become the year.
          hour == -1 && matcher.usePattern(TIME_PATTERN).matches() -> {
            hour = Integer.parseInt(matcher.group(1))
            minute = Integer.parseInt(matcher.group(2))
            second = Integer.parseInt(matcher.group(3))
          }
          dayOfMonth == -1 && matcher.usePattern(DAY_OF_MONTH_PATTERN).matches() -> {
            dayOfMonth = Integer.parseInt(matcher.group(1))
          }
          month == -1 && matcher.usePattern(MONTH_PATTERN).matches() -> {
            val monthString = matcher.group(1).lowercase(Locale.US)
            // Each month abbreviation in the pattern takes four characters, e.g. "jan|".
            month = MONTH_PATTERN.pattern().indexOf(monthString) / 4
          }
          year == -1 && matcher.usePattern(YEAR_PATTERN).matches() -> {
            year = Integer.parseInt(matcher.group(1))
          }
        }

        position = dateCharacterOffset(input, end + 1, limit, false)
      }

      // Two-digit years are windowed. For example, 95 becomes 1995 and 21 becomes 2021, while 1601
      // and later pass through unchanged.
      if (year in 70..99) year += 1900
      if (year in 0..69) year += 2000

      require(year >= 1601)
      require(month != -1)
      require(dayOfMonth in 1..31)
      require(hour in 0..23)
      require(minute in 0..59)
      require(second in 0..59)

      val calendar = GregorianCalendar(UTC)
      // Without leniency, an impossible date such as day 31 of a 30-day month makes timeInMillis
      // throw instead of rolling into the next month.
      calendar.isLenient = false
      calendar.set(Calendar.YEAR, year)
      // "jan" sits at index 5 of the pattern, so it becomes 1, and "dec" at 49 becomes 12.
      // Subtracting 1 gives Calendar's zero-based months.
      calendar.set(Calendar.MONTH, month - 1)
      calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
      calendar.set(Calendar.HOUR_OF_DAY, hour)
      calendar.set(Calendar.MINUTE, minute)
      calendar.set(Calendar.SECOND, second)
      calendar.set(Calendar.MILLISECOND, 0)
      return calendar.timeInMillis
    }
  }
}
