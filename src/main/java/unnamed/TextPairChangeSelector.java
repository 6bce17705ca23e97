/*
 * A stateless one-argument function, shared as INSTANCE, that takes a RegistrationView and returns
 * that view's textPairChanges stream of integer-and-two-strings triples, unchanged.
 */
package unnamed;

/** The registration view's textPairChanges stream, for RegistrationViewModel2's bindings. */
public final class TextPairChangeSelector extends Lambda implements Function1<RegistrationView, SubscribableSource<? extends kotlin.Triple<Integer, String, String>>> {
    public static final TextPairChangeSelector INSTANCE = new TextPairChangeSelector();

    public TextPairChangeSelector() {
        super(1);
    }

    public SubscribableSource<? extends kotlin.Triple<Integer, String, String>> invoke(RegistrationView view) {
        return view.textPairChanges();
    }
}
