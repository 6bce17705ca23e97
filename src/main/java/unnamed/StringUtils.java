/*
 * Kotlin-style helpers over CharSequence: blank checks, trimming, character and substring search,
 * prefix tests, splitting and int parsing. All case-insensitive paths use same for character
 * comparison. regionMatches builds on same for substring search and prefixes. Each mask overload
 * rewrites its arguments and then calls the plain form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers in the manner of Kotlin's. The forms that end in an int mask are the
 * default-argument forms: a set bit takes the default of that argument.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        // An empty text has no non-whitespace character, so it counts as blank.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        // start and end close in from both sides. For "  ab " start stops at 2 and end at 3, which
        // gives "ab". An all-whitespace text leaves end at start - 1 and yields an empty sequence.
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    private static boolean same(char a, char b, boolean ignoreCase) {
        // Comparing both the upper- and lower-case forms catches pairs of characters that agree in
        // only one case.
        return a == b || ignoreCase && (Character.toUpperCase(a) == Character.toUpperCase(b)
                || Character.toLowerCase(a) == Character.toLowerCase(b));
    }

    private static boolean regionMatches(CharSequence text, int offset, CharSequence other, boolean ignoreCase) {
        // Bounds are checked first so that charAt never runs past either text. For example, offset
        // 3 with a 2-char other in a 4-char text returns false here.
        if (offset < 0 || offset + other.length() > text.length()) {
            return false;
        }
        for (int i = 0; i < other.length(); i++) {
            if (!same(text.charAt(offset + i), other.charAt(i), ignoreCase)) {
                return false;
            }
        }
        return true;
    }

    public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase) {
        // A negative start counts as 0; a start at or past the end finds nothing and gives -1.
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            if (same(text.charAt(i), c, ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        // Bit 2 replaces startIndex with 0 and bit 4 forces ignoreCase to false. For example, mask
        // 6 searches from 0 with case kept.
        return indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int indexOf(CharSequence text, String part, int startIndex, boolean ignoreCase) {
        // The last start tried is the text's length minus the part's length. An empty part matches
        // at max(startIndex, 0) when that is within the text.
        for (int i = Math.max(startIndex, 0); i <= text.length() - part.length(); i++) {
            if (regionMatches(text, i, part, ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(CharSequence text, String part, int startIndex, boolean ignoreCase, int mask) {
        return indexOf(text, part, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean startsWith(CharSequence text, String prefix, boolean ignoreCase) {
        return regionMatches(text, 0, prefix, ignoreCase);
    }

    public static boolean startsWith(CharSequence text, String prefix, boolean ignoreCase, int mask) {
        return startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        // Two nulls are equal, and a null never equals a string.
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /**
     * Splits at any of the delimiters; limit 0 means no limit, else at most limit parts (the last
     * holds the rest).
     */
    public static List<String> split(CharSequence text, char[] delimiters, boolean ignoreCase, int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            // Once limit - 1 parts are collected the scan stops, so the final add takes the rest.
            // For example, "a,b,c" split on ',' with limit 2 gives ["a", "b,c"].
            if (limit != 0 && parts.size() == limit - 1) {
                break;
            }
            for (char d : delimiters) {
                if (same(text.charAt(i), d, ignoreCase)) {
                    // Adjacent delimiters yield empty parts, e.g. "a,,b" gives ["a", "", "b"].
                    parts.add(text.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        // The tail is always added, so an empty text gives one empty part and a trailing delimiter
        // gives an empty last part.
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    public static List<String> split(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask) {
        // Bit 2 forces ignoreCase to false, and bit 4 sets limit to 0, which means no limit.
        return split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static Integer toIntOrNull(String text) {
        try {
            // Empty, non-numeric or out-of-range text such as "2147483648" makes valueOf throw,
            // and that case returns null.
            return text == null ? null : Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer parseIntOrNull(String text) {
        return toIntOrNull(text);
    }

    /** The tag cut to at most maxLength characters. */
    public static String truncateTag(String tag, int maxLength) {
        // A negative maxLength makes substring throw.
        return tag.length() <= maxLength ? tag : tag.substring(0, maxLength);
    }
}
