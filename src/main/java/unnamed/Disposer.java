package unnamed;

/** Tells whether a subscription is already disposed (ObservableJobRegistry drops those). */
public final class Disposer implements Function1<Startable, Boolean> {
    public static final Disposer INSTANCE = new Disposer();

    @Override
    public Object invoke(Object handle) {
        return ((Startable) handle).isCancelled();
    }
}
