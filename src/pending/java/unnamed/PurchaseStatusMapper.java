/*
 * Maps a location to a repeating stream of payment results. A ticker on the IO scheduler starts
 * with a delay of 0 and a period of 10000, and each tick runs a payment request built from the
 * driver state sender and that location. Errors go through a fallback wrapper, and the chain is
 * resubscribed by a repeat source before it is converted to a flowable.
 */
package unnamed;

import java.util.Objects;

public final class PurchaseStatusMapper extends Lambda implements Function1<GeoPoint, SubscribableSource<? extends TripManager.PaymentResult.Base>> {
    public final PaymentStatusOwner owner;

    public PurchaseStatusMapper(PaymentStatusOwner paymentStatusOwner) {
        super(1);
        this.owner = paymentStatusOwner;
    }

    public SubscribableSource<? extends TripManager.PaymentResult.Base> invoke(GeoPoint geoPoint) {
        GeoPoint geoPoint2 = geoPoint;
        DriverStateSender driverStateSender = this.owner.holder.component.driverStateSender;
        // The sender is checked before any stream is built, so a missing sender fails here rather
        // than on the first tick.
        Objects.requireNonNull(driverStateSender);
        SubscribableSource subscribableSource = Rx.ticker(0L, 10000L, AppSchedulers.io());
        PaymentFlowFactory paymentFlowFactory = new PaymentFlowFactory(driverStateSender, geoPoint2);
        // Each tick's request is flattened into the stream, so results keep arriving for as long
        // as the ticker runs.
        SubscribableSource flatMapSingle = FlowKt.flatMapSingle(subscribableSource, paymentFlowFactory);
        PaymentErrorFallback errorFallback = PaymentErrorFallback.INSTANCE;
        SubscribeOnWrapper subscribeOnWrapper = new SubscribeOnWrapper(flatMapSingle, errorFallback);
        RepeatSource repeatSource = new RepeatSource(subscribeOnWrapper);
        return Rx.toFlowable(repeatSource, 0, 1);
    }
}
