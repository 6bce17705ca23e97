/*
 * Maps a tick value to a position-update result. The Long argument is only unboxed and otherwise
 * unused. Each call builds a fresh data flow for the repository and point, handled by HttpHandler,
 * and pairs it with PaymentDefaults in a ResultHolder.
 */
package unnamed;

import java.util.List;

final public class PaymentFlowFactory extends Lambda implements Function1<Long, Flow<? extends List<? extends CarLocation>>> {
    public final DriverStateSender repository;
    public final GeoPoint params;

    @Override
    public Object invoke(Object o) {
        ((Number) o).longValue();
        DriverStateSender repository = this.repository;
        GeoPoint params = this.params;
        // A new request is built on every invocation, so each tick makes its own HTTP call through
        // the repository's call factory.
        ChainedSubscriber data = new ChainedSubscriber(ModelMappersKt.toDataFlow(this.repository.httpCallFactory, new PositionUpdateRequest(repository, params)), new HttpHandler(this.repository));

        PaymentDefaultsHolder paymentDefaults = new PaymentDefaultsHolder(PaymentDefaults.INSTANCE);

        return new ResultHolder(data, paymentDefaults);
    }

    public PaymentFlowFactory(DriverStateSender driverStateSender, GeoPoint rid) {
        super(1);
        this.repository = driverStateSender;
        this.params = rid;
    }
}
