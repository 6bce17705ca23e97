package unnamed;

/**
 * Hands an error thrown while ThrottledExecutor subscribes its source to the inner side.
 */
public final class q90 implements Function1 {
    public final p90 inner;

    public q90(p90 inner) {
        this.inner = inner;
    }

    @Override
    public Object invoke(Object error) {
        inner.onError((Throwable) error);
        return kotlin.Unit.INSTANCE;
    }
}
