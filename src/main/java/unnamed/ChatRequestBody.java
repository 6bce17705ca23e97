package unnamed;

import okio.ByteString;
import kotlin.Unit;

/**
 * The driver asks for the order's chat with the client (OrderEffectFunction, while the paid waiting
 * runs): a POST of orders/{id}/chat (v3) with an empty body, in CallRequest's form. The path is
 * the stand-in's.
 */
public final class ChatRequestBody extends Lambda implements Function1<HttpRequest.Builder, Unit> {
    public final int orderId;

    public ChatRequestBody(int orderId) {
        super(1);
        this.orderId = orderId;
    }

    @Override
    public Object invoke(Object p1) {
        HttpRequest.Builder builder = (HttpRequest.Builder) p1;
        builder.url = TaxiUtils.buildApiUrl("orders/" + this.orderId + "/chat", 3);
        builder.method("POST", new BufferedRequestBody(ByteString.EMPTY, null));
        return Unit.INSTANCE;
    }
}
