package unnamed;

/**
 * Hands an error thrown while ThrottledExecutor subscribes its source to the inner side.
 */
public final class ThrottledInnerErrorHandler implements Function1 {
    public final ThrottledInnerObserver inner;

    public ThrottledInnerErrorHandler(ThrottledInnerObserver inner) {
        this.inner = inner;
    }

    @Override
    public Object invoke(Object error) {
        inner.onError((Throwable) error);
        return kotlin.Unit.INSTANCE;
    }
}
