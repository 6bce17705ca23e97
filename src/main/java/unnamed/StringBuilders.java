/*
 * Adds more names for the same helpers: of, start and create each return a new StringBuilder
 * holding the start text, and the two append forms hand off to finish.
 */
package unnamed;

/**
 * Other name of StringBuilderUtils, with the further names some callers use.
 */
public class StringBuilders extends StringBuilderUtils {
    protected StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder start(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /**
     * This goes to the boolean overload of finish, so true appends the text "true".
     */
    public static String appendBoolean(StringBuilder builder, boolean value, String end) {
        return finish(builder, value, end);
    }

    public static String appendString(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }
}
