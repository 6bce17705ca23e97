package unnamed;

/**
 * Zero-argument function that keeps a view model and returns its stateFlow field on each call.
 */
public final class SourceProvider extends Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final RideOrderViewModel source;

    @Override
    public Object invoke() {
        return source.stateFlow;
    }

    public SourceProvider(RideOrderViewModel source) {
        super(0);
        this.source = source;
    }
}
