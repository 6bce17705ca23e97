/*
 * A singleton function that takes the registration view and returns its reset-click stream, for
 * the view model to bind.
 */
package unnamed;

/** The registration view's resetClicks stream, for RegistrationViewModel2's bindings. */
public final class ResetClickSelector extends Lambda implements Function1<RegistrationView, SubscribableSource<? extends kotlin.Unit>> {
    public static final ResetClickSelector INSTANCE = new ResetClickSelector();

    public ResetClickSelector() {
        super(1);
    }

    public SubscribableSource<? extends kotlin.Unit> invoke(RegistrationView view) {
        return view.resetClicks();
    }
}
