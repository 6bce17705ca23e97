/*
 * Converts each id-and-text pair into a TextChanged registration action that carries the same two
 * values.
 */
package unnamed;

/** A cell's id and text become TextChanged. */
public final class TextChangeMapper extends Lambda implements Function1<unnamed.Pair<Integer, String>, RegistrationViewModel2.RegistrationAction> {
    /**
     * Holds no state, so the single INSTANCE can be reused.
     */
    public static final TextChangeMapper INSTANCE = new TextChangeMapper();

    public TextChangeMapper() {
        super(1);
    }

    public RegistrationViewModel2.RegistrationAction invoke(unnamed.Pair<Integer, String> value) {
        // Order matters: first goes in as the id, second as the text.
        return new RegistrationViewModel2.RegistrationAction.TextChanged(value.first, value.second);
    }
}
