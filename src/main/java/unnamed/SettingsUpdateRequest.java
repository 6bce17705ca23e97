package unnamed;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * POST settings/update (v2) with one profile setting, {"<field>": value}: the do-not-call switch's
 * call_notify, whose answer NotifyByCallUpdater keeps (UpdateSettingsAction sends
 * the bidding switch's deny_bidding, whose answer BiddingToggleCallback keeps).
 */
public final class SettingsUpdateRequest extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final String field;
    public final boolean value;

    public SettingsUpdateRequest(String field, boolean value) {
        super(1);
        this.field = field;
        this.value = value;
    }

    @Override
    public Object invoke(Object request) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) request;
        builder.url = TaxiUtils.buildApiUrl("settings/update", 2);
        JsonObject body = new JsonObject();
        body.addProperty(field, value);
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        Charset charset = Charsets.UTF_8;
        if (mediaType != null) {
            Charset declared = mediaType.charset(null);
            if (declared == null) {
                mediaType = MediaTypeUtils.appendParameter(mediaType, "; charset=utf-8");
            } else {
                charset = declared;
            }
        }
        byte[] bytes = body.toString().getBytes(charset);
        builder.method("POST", new ByteArrayRequestBody(bytes, mediaType, bytes.length, 0));
        return UnitValue.INSTANCE;
    }

    /** Sends the setting; the handler takes the answer (keeps the setting, or throws for a refused one). */
    public static Subscription send(ProfileStore repository, Function1<HttpRequest.HttpRequestBuilder, UnitValue> request, Function1<HttpResponse, ?> handler) {
        Flow<HttpResponse> call = ModelMappersKt.toDataFlow(repository.dispatcher, request);
        return new CompletionSubscription(new ResponseMapping(call, handler));
    }
}
