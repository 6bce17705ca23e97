package unnamed;

/**
 * SafeSubscriber4's observer of the upstream: a value first goes to the operator's handler, then on
 * to the downstream (an exception of the handler goes on as the error instead); the empty end and
 * the error pass unchanged. The upstream handle is attached to the StateObserver the downstream
 * holds.
 */
public final class PeekObserver implements CombinedChannel<Object> {
    public final StateObserver target;
    public final SafeSubscriber4 operator;

    public PeekObserver(StateObserver target, SafeSubscriber4 operator) {
        this.target = target;
        this.operator = operator;
    }

    @Override
    public void onSubscribe(Startable handle) {
        target.attach(handle);
    }

    @Override
    public void onSuccess(Object value) {
        try {
            operator.handler.invoke(value);
        } catch (Throwable error) {
            target.onError(error);
            return;
        }
        target.onSuccess(value);
    }

    @Override
    public void onComplete() {
        target.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        target.onError(error);
    }
}
