/*
 * Source that emits a supplier's initial value first and only then subscribes upstream. It passes
 * a DeferredObserver that shares a Holder seeded with that value, the wrapped observer and this
 * source. A throw during these steps is reported through AsyncUtils.reportError and ErrorCallback
 * instead of propagating.
 */
package unnamed;

public final class SupplierSource implements SubscribableSource {

    // region Constructors
    public SupplierSource(SubscribableSource upstream, Function0 f, Function2 mapper) {
        this.upstream = upstream;
        this.supplier = f;
        this.mapper = mapper;
    }
    // endregion

    public final SubscribableSource upstream;
    public final Function0 supplier;
    public final Function2 mapper;

    @Override
    public void subscribe(Observer2 subscriber) {
        ChannelSink sink = (ChannelSink) subscriber;
        SafeObserver safeSubiden = new SafeObserver(sink);
        // The sink gets its SafeObserver handle before the initial value is emitted.
        sink.onSubscribe(safeSubiden);

        try {
            Object initial = this.supplier.invoke();
            safeSubiden.onNext(initial);
            Holder downstreamValue = new Holder(initial);
            this.upstream.subscribe(new DeferredObserver(downstreamValue, safeSubiden, this));
        } catch (Throwable error) {
            AsyncUtils.reportError(error, new ErrorCallback(safeSubiden));
        }
    }


}
