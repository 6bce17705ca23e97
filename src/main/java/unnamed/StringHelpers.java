/*
 * Adds concatenation and finishing helpers under further names. The three finishing forms all
 * delegate to the inherited finish, which picks the boolean or Object overload by the parameter
 * type.
 */
package unnamed;

/**
 * Other name of StringBuilderUtils, with the further names some callers use.
 */
public class StringHelpers extends StringBuilderUtils {
    protected StringHelpers() {
    }

    /**
     * A null b shows up as "null", e.g. concat("a", null, "c") gives "anullc".
     */
    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String builder(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    public static String appendBooleanAndBuild(StringBuilder builder, boolean value, String end) {
        return finish(builder, value, end);
    }

    public static String appendStringAndBuild(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    /** Appends the name of the current thread. */
    public static StringBuilder withCurrentThreadName(StringBuilder builder) {
        // The same builder comes back after the append, so calls can be chained.
        return builder.append(Thread.currentThread().getName());
    }
}
