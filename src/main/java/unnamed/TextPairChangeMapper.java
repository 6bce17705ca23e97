/*
 * Converts each triple of an id and two texts into a TextPairChanged registration action, keeping
 * their order.
 */
package unnamed;

/** A cell's id and two texts become TextPairChanged. */
public final class TextPairChangeMapper extends Lambda implements Function1<kotlin.Triple<Integer, String, String>, RegistrationViewModel2.RegistrationAction> {
    public static final TextPairChangeMapper INSTANCE = new TextPairChangeMapper();

    public TextPairChangeMapper() {
        super(1);
    }

    public RegistrationViewModel2.RegistrationAction invoke(kotlin.Triple<Integer, String, String> value) {
        // The Triple's components go in as given: getFirst as the id, then the second and third as
        // the two texts.
        return new RegistrationViewModel2.RegistrationAction.TextPairChanged(value.getFirst(), value.getSecond(), value.getThird());
    }
}
