/*
 * Maps a RegistrationView to whatever its saveClicks() returns; the shared INSTANCE holds no
 * state.
 */
package unnamed;

/** The registration view's saveClicks stream, for RegistrationViewModel2's bindings. */
public final class SaveClickSelector extends Lambda implements Function1<RegistrationView, SubscribableSource<? extends kotlin.Unit>> {
    public static final SaveClickSelector INSTANCE = new SaveClickSelector();

    public SaveClickSelector() {
        // The 1 passed to Lambda is the function's arity, since invoke takes one view.
        super(1);
    }

    public SubscribableSource<? extends kotlin.Unit> invoke(RegistrationView view) {
        return view.saveClicks();
    }
}
