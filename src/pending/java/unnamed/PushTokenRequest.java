package unnamed;

import java.nio.charset.StandardCharsets;

/** Sends the device's push token to the account settings: POST settings/update {"push_token"}. */
public final class PushTokenRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final JsonConverter converter;
    public final String token;

    public PushTokenRequest(JsonConverter converter, String token) {
        super(1);
        this.converter = converter;
        this.token = token;
    }

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) o;
        builder.url = TaxiUtils.buildApiUrl("settings/update", 2);
        byte[] json = converter.toJson(new Body(token)).getBytes(StandardCharsets.UTF_8);
        builder.method("POST", new RequestBody(json, JsonBodyParser.JSON_MEDIA_TYPE, json.length, 0));
        return UnitValue.INSTANCE;
    }

    public static final class Body {
        @JsonName("push_token")
        public final String pushToken;

        public Body(String pushToken) {
            this.pushToken = pushToken;
        }
    }
}
