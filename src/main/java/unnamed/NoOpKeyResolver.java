/*
 * String combiner that returns null for every pair of inputs, nulls included.
 */
package unnamed;

public final class NoOpKeyResolver implements StringCombiner {
    public static final StringCombiner INSTANCE = new NoOpKeyResolver();

    @Override
    public final String combine(String str, String str2) {
        return null;
    }
}
