package unnamed;

import com.google.protobuf.ByteString;

import java.security.SecureRandom;
import java.util.Comparator;
import java.util.Objects;

/** Static helpers for comparing values, converting call statuses and formatting. */
public class ProtoUtil {
  static {
    new SecureRandom();
  }

  public static final Comparator DEFAULT_COMPARATOR =
          new Comparator<Comparable>() {
            @Override
            public int compare(Comparable left, Comparable right) {
              // A null left value throws NullPointerException, and with raw types a mismatch shows
              // up only at run time.
              return left.compareTo(right);
            }
          };

  /**
   * Unsigned lexicographic order: 0x80 (128) sorts after 0x7F (127), and [1, 2] sorts before [1,
   * 2, 0].
   */
  public static int compareByteStrings(ByteString left, ByteString right) {
    int size = Math.min(left.size(), right.size());
    for (int i = 0; i < size; i++) {
      // Make sure the bytes are unsigned
      int thisByte = left.byteAt(i) & 0xFF;
      int otherByte = right.byteAt(i) & 0xFF;
      if (thisByte < otherByte) {
        return -1;
      } else if (thisByte > otherByte) {
        return 1;
      }
    }
    // Prefixes are equal, use lengths as a tie-breaker.
    return compareInts(left.size(), right.size());
  }

  public static int compareInts(int left, int right) {
    return Integer.compare(left, right);
  }

  // Returns -1 iff double < long, 0 iff double == long, and 1 iff double > long. If the double
  // is NaN, -1 is returned. Although not comparing two longs, Long.compare is appropriate for the
  // long part of the comparison so it is used.
  public static int compareDoubleToLong(double doubleValue, long longValue) {
    // If double is NaN then we lose no matter what the long contains
    if (Double.isNaN(doubleValue)
        // A double below all longs is smaller unconditionally.
        || doubleValue < Long.MIN_VALUE) {
      return -1;
    }
    // A double at or above all longs is greater unconditionally. This is load-bearing for values
    // like infinity, which can't be converted to long without error.
    if (doubleValue >= Long.MAX_VALUE) {
      return 1;
    }

    // At this point, the double is within the long range.
    long fromDouble = (long) doubleValue;
    // Long.MAX_VALUE widens to 2^63 in the check above, so every double here fits the cast. The
    // cast truncates toward zero: 2.5 becomes 2, which ties with 2L, so compareExact decides.
    int result = Long.compare(fromDouble, longValue);
    if (result != 0) {
      return result;
    }

    // If the whole parts are equal, compare the exact values.
    result = CommonHelpers.compareExact(doubleValue, longValue);
    return result;
  }

  /** Converts a call status to a {@link TaskFailure}. */
  public static TaskFailure toStatus(Status3 status) {
    // A null status fails here before any exception is built.
    Objects.requireNonNull(status);
    Exception cause = new CallStatusException(status);
    // Status codes without a matching TaskFailure code map to UNKNOWN.
    return new TaskFailure(
        cause.getMessage(),
        TaskFailure.Code.BY_VALUE.get(status.code.value, TaskFailure.Code.UNKNOWN),
        cause);
  }

  public static String toHexString(ByteString str) {
    int size = str.size();
    // Two lowercase hex digits per byte: 0xAB (171) gives "ab", and an empty input gives "".
    final StringBuilder b = new StringBuilder(size * 2);
    for (int i = 0; i < size; i++) {
      final int c = str.byteAt(i) & 0xFF;
      b.append(Character.forDigit(c >>> 4, 16));
      b.append(Character.forDigit(c & 0x0F, 16));
    }
    return b.toString();
  }

  public static String getClassName(Object o) {
    // A null object yields "null" rather than throwing.
    return o == null ? "null" : o.getClass().getName();
  }
}
