package unnamed;

/**
 * SupplierSource's observer of its upstream: each value is folded into the last result by the
 * source's function, and the new result is kept and passed on; a throw of the function ends the
 * stream with that error instead.
 */
public final class DeferredObserver implements ChannelSink {
    public final Holder last;
    public final SafeObserver downstream;
    public final SupplierSource owner;

    public DeferredObserver(Holder last, SafeObserver downstream, SupplierSource owner) {
        this.last = last;
        this.downstream = downstream;
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Startable handle) {
        downstream.onSubscribe(handle);
    }

    @Override
    public void onNext(Object value) {
        Object next;
        try {
            next = owner.mapper.invoke(last.value, value);
        } catch (Throwable error) {
            AsyncUtils.reportError(error, new ErrorCallback(downstream));
            return;
        }
        last.value = next;
        downstream.onNext(next);
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
