/*
 * Counts and checks UTF-8 byte sequences. utf8Length returns the encoded size of a UTF-16
 * sequence, and isValidUtf8 delegates to a processor chosen once at class load. incompleteState
 * packs the last one to three bytes of a cut-off sequence into an int, or returns -1 when they
 * can't begin a valid sequence.
 */
package unnamed;

public final class Utf8 {

  /**
   * The unsafe processor is picked only when both build flags are set and the runtime reports
   * support for it; otherwise the safe one is used.
   */
  public static final Utf8Codec processor =
      BuildFlags.unsafeAllowed && BuildFlags.platformChecked
              && RuntimeChecks.isUnsafeSupported()
          ? new UnsafeUtf8Processor()
          : new SafeUtf8Processor();

  public static int utf8Length(CharSequence sequence) {
    // Skip the leading ASCII characters.
    int utf16Length = sequence.length();
    int utf16Index = 0;
    while (utf16Index < utf16Length && sequence.charAt(utf16Index) < 0x80) {
      utf16Index++;
    }

    // Starts from the UTF-16 length and adds extra bytes: 1 for each char from 0x80 to 0x7FF and 2
    // for each char from 0x800 on. For example, "aé€" gives 3 + 1 + 2 = 6, and a surrogate pair
    // adds 2 to its two chars for 4 bytes.
    int utf8Length = utf16Length;
    while (utf16Index < utf16Length) {
      char c = sequence.charAt(utf16Index);
      if (c < 0x800) {
        utf8Length += (0x7f - c) >>> 31; // one extra byte for chars from 0x80 on
        utf16Index++;
      } else {
        int extraBytes = 0;
        for (; utf16Index < utf16Length; utf16Index++) {
          char c2 = sequence.charAt(utf16Index);
          if (c2 < 0x800) {
            extraBytes += (0x7f - c2) >>> 31; // one extra byte for chars from 0x80 on
          } else {
            extraBytes += 2;
            // An unpaired or reversed surrogate throws. For a valid pair, the low half is skipped
            // here and the loop increment moves past the pair.
            if (Character.isSurrogate(c2)) {
              // Check that we have a well-formed surrogate pair.
              if (Character.codePointAt(sequence, utf16Index) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                throw new Utf8SurrogateException(utf16Index, utf16Length);
              }
              // Skip the low surrogate.
              utf16Index++;
            }
          }
        }
        utf8Length += extraBytes;
        break;
      }
    }

    if (utf8Length < utf16Length) {
      // The sum wrapped around past the int range.
      throw new IllegalArgumentException(
          "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
    }
    return utf8Length;
  }

  public static boolean isValidUtf8(byte[] encodedBytes, int start, int endIndex) {
    // The bytes count as valid only when the processor, started in state 0, also ends in state 0.
    return processor.encodeIntoBytes(0, encodedBytes, start, endIndex) == 0;
  }

  public static int incompleteState(byte[] bytes, int position, int limit) {
    // position must be at least 1, and limit minus position must be 0, 1 or 2; any other
    // difference throws AssertionError. The byte just before position is the lead byte.
    final int cache = bytes[position - 1];
    switch (limit - position) {
      case 0:
        return cache > (byte) 0xF4 ? -1 : cache;

      case 1:
        {
          byte byte1 = bytes[position];
          // As signed bytes, a value at most (byte) 0xF4 lies in 0x80..0xF4, and a value at most
          // -65 lies in 0x80..0xBF, the continuation range. Anything else gives -1.
          return (cache <= (byte) 0xF4) && (byte1 <= -65)
              ? cache ^ (byte1 << 8)
              : -1;
        }

      case 2:
        {
          byte byte1 = bytes[position];
          byte byte2 = bytes[position + 1];
          return packThreeBytes(cache, byte1, byte2);
        }
      default:
        throw new AssertionError();
    }
  }

  public static int packThreeBytes(int first, int second, int third) {
    // Packs the three bytes into one int by XOR at shifts 0, 8 and 16. The sign extension of each
    // byte is part of the packed value.
    return (first <= (byte) 0xF4) && (second <= -65) && (third <= -65)
        ? first ^ (second << 8) ^ (third << 16)
        : -1;
  }
}
