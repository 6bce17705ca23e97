package unnamed;

/**
 * Hands an error thrown while WrappedObserver subscribes its source to the disposer.
 */
public final class DisposerErrorHandler implements Function1 {
    public final CompletableDisposer disposer;

    public DisposerErrorHandler(CompletableDisposer disposer) {
        this.disposer = disposer;
    }

    @Override
    public Object invoke(Object error) {
        disposer.onError((Throwable) error);
        return kotlin.Unit.INSTANCE;
    }
}
