package unnamed;
import kotlin.Unit;

public final class DeferredSelector extends LambdaBase implements Function1<DeferredSource, EventStream<? extends Unit>> {
    /**
     * Stateless, so the single shared INSTANCE can be reused everywhere.
     */
    public static final DeferredSelector INSTANCE = new DeferredSelector();

    public DeferredSelector() {
        super(1);
    }

    @Override
    public EventStream<? extends Unit> invoke(DeferredSource source) {
        return source.updates();
    }
}
