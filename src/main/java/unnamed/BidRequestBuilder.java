package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The driver's price for an order (the order details' offer and accept buttons): a POST to
 * bidding/bet v2 whose JSON body carries the order's id and the price (BetBody).
 */
public final class BidRequestBuilder extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final BookingRepository source;
    public final int orderId;
    public final int price;

    public BidRequestBuilder(BookingRepository bookingRepository, int orderId, int price) {
        super(1);
        this.source = bookingRepository;
        this.orderId = orderId;
        this.price = price;
    }

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) o;
        builder.url = TaxiUtils.buildApiUrl("bidding/bet", 2);
        byte[] json = source.jsonSerializer.toJson(new BetBody(orderId, price)).getBytes(StandardCharsets.UTF_8);
        builder.method("POST", new RequestBody(json, JsonBodyParser.JSON_MEDIA_TYPE, json.length, 0));
        return UnitValue.INSTANCE;
    }
}
