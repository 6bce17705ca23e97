package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The answer to the driving state (StateMapper): a status other than 2xx fails; else the client's
 * paid waiting that the order's answer carries ("paid_waiting": {"client": {"time", "price"}}, as
 * OrderResponse reads it), which the driver is asked to confirm, or null when the waiting was free.
 */
public final class DriverStateMapper extends Lambda implements Function1<HttpResponse, PaidWaiting> {
    public final BookingRepository repository;

    public DriverStateMapper(BookingRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object p1) {
        HttpResponse response = (HttpResponse) p1;
        JsonElement order = JsonBodyParser.parseBody(repository.jsonSerializer, response, new JsonElementType(), true);
        JsonElement paidWaiting = order != null && order.isJsonObject() ? order.getAsJsonObject().get("paid_waiting") : null;
        JsonElement client = paidWaiting != null && paidWaiting.isJsonObject() ? paidWaiting.getAsJsonObject().get("client") : null;
        if (client == null || !client.isJsonObject()) {
            return null;
        }
        JsonObject charge = client.getAsJsonObject();
        int time = charge.has("time") ? charge.get("time").getAsInt() : 0;
        int price = charge.has("price") ? charge.get("price").getAsInt() : 0;
        return time > 0 ? new PaidWaiting(Duration.of(time), price) : null;
    }
}
