/*
 * Turns typed text into an AmountChanged action by converting the CharSequence to a String.
 * INSTANCE is one shared, stateless object.
 */
package unnamed;

public final class CharSequenceToText extends Lambda implements Function1<CharSequence,
        CardBindViewModel.Action.AmountChanged> {
    public static final CharSequenceToText INSTANCE = new CharSequenceToText();

    public CharSequenceToText() {
        super(1);
    }

    public Object invoke(Object input) {
        CharSequence text = (CharSequence) input;
        return new CardBindViewModel.Action.AmountChanged(text.toString());
    }
}
