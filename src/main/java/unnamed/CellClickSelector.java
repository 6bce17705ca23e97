/*
 * Hands a registration view's stream of clicked cell ids to whoever binds it, reusing the
 * stateless INSTANCE.
 */
package unnamed;

/** The registration view's cellClicks stream, for RegistrationViewModel2's bindings. */
public final class CellClickSelector extends Lambda implements Function1<RegistrationView, SubscribableSource<? extends Integer>> {
    public static final CellClickSelector INSTANCE = new CellClickSelector();

    public CellClickSelector() {
        super(1);
    }

    public SubscribableSource<? extends Integer> invoke(RegistrationView view) {
        // Only returns the stream; subscribing is left to the caller.
        return view.cellClicks();
    }
}
