/*
 * Request-builder step that turns an order id and an item list into a POST to orders/{id}/price.
 * The body is the items, converted by toDtoList, wrapped in a RouteRequest and serialized with
 * Gson.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.List;
import java.util.regex.Pattern;

public final class OrderPriceRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    
    public final RouteApi source;
    public final int orderId;
    public final List items;

    @Override
    public Object invoke(Object mutatedRequest) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder)mutatedRequest;

        okhttp3.HttpUrl request =  TextUtils2.buildRequest(TextUtils2.newBuilder("orders/"), this.orderId, "/price", 3);
        builder.url = request;

        // The type token gives Gson the exact type to serialize the RouteRequest with.
        String bonuses = this.source.gson.toJson(new RouteRequest(ModelMappersKt.toDtoList(this.items)), new PriceRequestTypeToken().type);
        MediaType json = JsonBodyParser.JSON_MEDIA_TYPE;
        Charset charset = Charsets.UTF_8;
        // If the JSON media type declares no charset, "; charset=utf-8" is appended and UTF-8
        // encodes the body; otherwise the declared charset is used, so the bytes match the header.
        if (json != null) {
            Pattern pattern = MediaType.PATTERN;
            Charset declaredCharset = json.charset((Charset)null);
            if (declaredCharset == null) {
                MediaType.Companion companion = MediaType.Companion;
                json = TextUtils2.withCharset(json, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }

        byte[] byteArray = bonuses.getBytes(charset);
        int byteCount = byteArray.length;
        // Offset 0 and a count equal to the array length always pass this bounds check.
        Util.checkOffsetAndCount(byteArray.length, 0, byteCount);
        builder.method("POST", new RequestBody(byteArray, json, byteCount, 0));
        return UnitValue.INSTANCE;
    }

    public OrderPriceRequest(RouteApi source, int orderId, List ways) {
        super(1);
        this.source = source;
        this.orderId = orderId;
        this.items = ways;
    }
}
