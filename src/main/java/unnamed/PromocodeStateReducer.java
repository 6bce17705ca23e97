package unnamed;

/**
 * Shared stateless reducer with two arguments, state and event. Every event yields the same state
 * object it was given.
 */
public final class PromocodeStateReducer extends Lambda implements Function2 {
    public static final PromocodeStateReducer INSTANCE = new PromocodeStateReducer();

    public PromocodeStateReducer() {
        super(2);
    }

    // Keeps the current state unchanged for every event.
    @Override
    public Object invoke(Object state, Object event) {
        return (PromocodeViewModel.PromocodeState) state;
    }
}
