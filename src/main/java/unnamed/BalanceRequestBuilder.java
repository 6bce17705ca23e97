/*
 * Configures an HTTP request builder as a POST to the promo balance-check API path, with a
 * ProjectRequest holding the plan id serialized to JSON as the body. The JSON converter comes from
 * the OrderRepository given to the constructor. invoke changes the builder it receives in place
 * and returns the unit value.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;

public final class BalanceRequestBuilder extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final OrderRepository source;
    public final int planId;

    @Override
    public Object invoke(Object p1) {
        HttpRequest.HttpRequestBuilder httpRequest = (HttpRequest.HttpRequestBuilder) p1;
        httpRequest.url = TaxiUtils.buildApiUrl("promo/check/balance", 3);
        ProjectRequest bodyObject = new ProjectRequest(this.planId);
        JsonConverter converter = this.source.getSerializer();
        MediaType applicationJson = JsonBodyParser.JSON_MEDIA_TYPE;

        TypedListController serializer = new TypedListController();
        String body = converter.toJson(bodyObject, serializer.type);

        Charset charset = Charsets.UTF_8;
        // Picks the encoding. When the JSON media type names no charset, "; charset=utf-8" is
        // appended to the type and UTF-8 is used. When it names one, the body is encoded with that
        // charset and the type is kept as it is.
        if (applicationJson != null) {
            Charset declared = applicationJson.charset(null);
            if (declared == null) {
                String charsetExpression = "; charset=utf-8";
                MediaType refinedType = TextUtils2.withCharset(applicationJson, charsetExpression);
                applicationJson = refinedType;
            } else {
                charset = declared;
            }

        }
        byte[] bodyBytes = body.getBytes(charset);
        int contentLength = bodyBytes.length;
        Util.checkOffsetAndCount(bodyBytes.length, 0, contentLength);

        // Built from the encoded bytes, the media type (refined or not), their byte length and
        // offset 0, so the whole array forms the body.
        RequestBody requestBody = new RequestBody(bodyBytes, applicationJson, contentLength, 0);
        httpRequest.method("POST", requestBody);

        return UnitValue.INSTANCE;
    }

    public BalanceRequestBuilder(OrderRepository source, int planId) {
        super(1);
        this.source = source;
        this.planId = planId;
    }
}
