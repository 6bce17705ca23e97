/*
 * Selects a RegistrationView's forwardClicks stream; it holds no state, so the shared INSTANCE
 * serves every caller.
 */
package unnamed;

/** The registration view's forwardClicks stream, for RegistrationViewModel2's bindings. */
public final class ForwardClickSelector extends Lambda implements Function1<RegistrationView, SubscribableSource<? extends kotlin.Unit>> {
    public static final ForwardClickSelector INSTANCE = new ForwardClickSelector();

    public ForwardClickSelector() {
        super(1);
    }

    /**
     * Typed invoke that returns the view's source as is; the caller does the subscribing.
     */
    public SubscribableSource<? extends kotlin.Unit> invoke(RegistrationView view) {
        return view.forwardClicks();
    }
}
