/*
 * Static helpers for building strings. Each of the three starters returns a new StringBuilder
 * seeded with the given text. The finish forms append a last value and a closing text and return
 * the built string.
 */
package unnamed;

/**
 * Builder helpers of the generated toString methods and messages.
 */
public class StringBuilderUtils {
    /**
     * Protected rather than private, so that StringBuilders and StringHelpers can extend this
     * class.
     */
    protected StringBuilderUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the last value and the closing text, and returns the whole string. */
    public static String finish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String finish(StringBuilder builder, boolean value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendTwo(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String withSuffix(Object value, String suffix) {
        // Concatenation turns a null value into "null", e.g. withSuffix(null, "!") gives "null!".
        return value + suffix;
    }

    public static String concatIntString(String start, long value, String end) {
        return start + value + end;
    }
}
