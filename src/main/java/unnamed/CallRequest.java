package unnamed;

import okio.ByteString;
import kotlin.Unit;

/**
 * The driver is at the pickup point (StateMapper, on the way): the order goes to waiting and the
 * client is called out to the car. A PATCH of orders/{id}/state/waiting (v3) with an empty body,
 * in DrivingStateRequest's form.
 */
public final class CallRequest extends Lambda implements Function1<HttpRequest.Builder, Unit> {
    public final int orderId;

    public CallRequest(int orderId) {
        super(1);
        this.orderId = orderId;
    }

    @Override
    public Object invoke(Object p1) {
        HttpRequest.Builder builder = (HttpRequest.Builder) p1;
        builder.url = TaxiUtils.buildApiUrl("orders/" + this.orderId + "/state/waiting", 3);
        builder.method("PATCH", new BufferedRequestBody(ByteString.EMPTY, null));
        return Unit.INSTANCE;
    }
}
