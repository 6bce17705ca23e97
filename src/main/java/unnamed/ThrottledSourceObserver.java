package unnamed;

/**
 * ThrottledExecutor's observer of its source: the value goes through the mapper, and the source
 * it gives is subscribed with the inner side; errors (also the mapper's) go to the inner side.
 */
public final class ThrottledSourceObserver implements CombinedChannel<Object> {
    public final ThrottledInnerObserver inner;
    public final ThrottledExecutor parent;

    public ThrottledSourceObserver(ThrottledInnerObserver inner, ThrottledExecutor parent) {
        this.inner = inner;
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Startable handle) {
        inner.onSubscribe(handle);
    }

    @Override
    public void onSuccess(Object value) {
        Source next;
        try {
            next = (Source) parent.mapper.invoke(value);
        } catch (Throwable error) {
            inner.onError(error);
            return;
        }
        next.subscribe(inner);
    }

    @Override
    public void onError(Throwable error) {
        inner.onError(error);
    }

    @Override
    public void onComplete() {
        inner.onComplete();
    }
}
