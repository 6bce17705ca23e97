/*
 * A stateless one-argument function that gives a RegistrationView's backClicks stream; the shared
 * INSTANCE serves every caller.
 */
package unnamed;

/** The registration view's backClicks stream, for RegistrationViewModel2's bindings. */
public final class BackClickSelector extends Lambda implements Function1<RegistrationView, SubscribableSource<? extends kotlin.Unit>> {
    public static final BackClickSelector INSTANCE = new BackClickSelector();

    public BackClickSelector() {
        // Declares an arity of 1 to Kotlin's Lambda.
        super(1);
    }

    public SubscribableSource<? extends kotlin.Unit> invoke(RegistrationView view) {
        return view.backClicks();
    }
}
