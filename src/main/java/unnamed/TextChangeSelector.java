/*
 * Picks the text-change stream out of a RegistrationView; its pairs are the type TextChangeMapper
 * takes.
 */
package unnamed;

/** The registration view's textChanges stream, for RegistrationViewModel2's bindings. */
public final class TextChangeSelector extends Lambda implements Function1<RegistrationView, SubscribableSource<? extends unnamed.Pair<Integer, String>>> {
    public static final TextChangeSelector INSTANCE = new TextChangeSelector();

    public TextChangeSelector() {
        super(1);
    }

    /**
     * The view is asked on each call, so the stream comes from whichever view is passed in.
     */
    public SubscribableSource<? extends unnamed.Pair<Integer, String>> invoke(RegistrationView view) {
        return view.textChanges();
    }
}
