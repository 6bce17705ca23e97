package unnamed;

/**
 * Follows the inner source that ResultSubscriber2 made of the latest upstream value. Its values go
 * downstream while it is the active inner; its handles are kept in handle, which the parent starts
 * when a newer value replaces it. Its completion clears it from the state, and the whole completes
 * if the upstream is done too; its error ends the whole.
 */
public final class InnerSubscriber implements ChannelSink, ErrorSink {
    public final ResultSubscriber2 parent;
    public final AbstractSubscriber handle;
    /** Every handle the inner source gives (a concatenation gives one per part), ended together. */
    public final CompositeDisposable handles = new CompositeDisposable();

    public InnerSubscriber(ResultSubscriber2 parent, AbstractSubscriber handle) {
        this.parent = parent;
        this.handle = handle;
        handle.exchangeHandle(handles);
    }

    @Override
    public void onSubscribe(Startable disposable) {
        handles.addChild(disposable);
    }

    @Override
    public void onResult(Object value) {
        if (((FlatMapState) parent.stateRef.get()).activeInner == this) {
            parent.subscriber.onResult(value);
        }
    }

    @Override
    public void onComplete() {
        AtomicBox ref = parent.stateRef;
        while (true) {
            FlatMapState oldState = (FlatMapState) ref.get();
            if (oldState.activeInner != this) {
                return;
            }
            FlatMapState newState = FlatMapState.copyWith(oldState, false, null, 1);
            if (ref.compareAndSet(oldState, newState)) {
                parent.completeIfNeeded(newState);
                return;
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        parent.onError(error);
    }
}
