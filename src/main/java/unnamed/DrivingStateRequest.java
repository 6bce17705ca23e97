/*
 * Configures an HTTP request builder to send a PATCH with an empty body to the driving-state path
 * of the order captured at construction.
 */
package unnamed;

import okio.ByteString;
import kotlin.Unit;

public final class DrivingStateRequest extends Lambda implements Function1<HttpRequest.Builder, Unit> {
    public final int orderId;

    public DrivingStateRequest(int orderId) {
        super(1);
        this.orderId = orderId;
    }

    @Override
    public Object invoke(Object p1) {
        HttpRequest.Builder builder = (HttpRequest.Builder) p1;
        // For orderId 42, the path passed to buildApiUrl is orders/42/state/driving.
        builder.url = TaxiUtils.buildApiUrl("orders/" + this.orderId + "/state/driving", 3);
        ByteString body = ByteString.EMPTY;
        builder.method("PATCH", new BufferedRequestBody(body, null));
        return Unit.INSTANCE;
    }
}
