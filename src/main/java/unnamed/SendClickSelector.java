/*
 * Maps a registration view to its send-click stream; the selector keeps no state, so the one
 * INSTANCE can be reused.
 */
package unnamed;

/** The registration view's sendClicks stream, for RegistrationViewModel2's bindings. */
public final class SendClickSelector extends Lambda implements Function1<RegistrationView, SubscribableSource<? extends kotlin.Unit>> {
    public static final SendClickSelector INSTANCE = new SendClickSelector();

    public SendClickSelector() {
        super(1);
    }

    public SubscribableSource<? extends kotlin.Unit> invoke(RegistrationView view) {
        return view.sendClicks();
    }
}
