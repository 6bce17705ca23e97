package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.Charsets;

/**
 * Makes the request a POST of the rating given to a finished trip: the stars, the ids of the rating
 * options and the comment (MarkInfo) to the order's mark path, "orders/{id}/mark" v3. The path
 * follows the order's other paths (price, payment/method) and the
 * body's "mark".
 */
public final class RateTripRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final BookingRepository repository;
    public final int orderId;
    public final Integer rating;
    public final List<RatingOption> options;
    public final String comment;

    public RateTripRequest(BookingRepository repository, int orderId, Integer rating, List<RatingOption> options, String comment) {
        super(1);
        this.repository = repository;
        this.orderId = orderId;
        this.rating = rating;
        this.options = options;
        this.comment = comment;
    }

    @Override
    public Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) obj;
        builder.url = TextUtils2.buildRequest(TextUtils2.newBuilder("orders/"), this.orderId, "/mark", 3);
        List<Integer> descriptions = new ArrayList<>();
        for (RatingOption option : this.options) {
            descriptions.add(option.id);
        }
        String json = repository.jsonSerializer.toJson(new MarkInfo(this.rating, descriptions, this.comment), MarkInfo.class);
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        builder.method("POST", new RequestBody(bytes, JsonBodyParser.JSON_MEDIA_TYPE, bytes.length, 0));
        return UnitValue.INSTANCE;
    }
}
