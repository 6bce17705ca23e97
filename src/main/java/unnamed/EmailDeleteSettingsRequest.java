/*
 * Fills a request builder so that it sends a POST with an empty body to the settings/email/delete
 * API path, then returns the unit value.
 */
package unnamed;

import okio.ByteString;

public final class EmailDeleteSettingsRequest extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    /**
     * Build POST request to 'settings/email/delete'
     */
    public static final EmailDeleteSettingsRequest INSTANCE = new EmailDeleteSettingsRequest();

    public EmailDeleteSettingsRequest() {
        super(1);
    }

    @Override
    public Object invoke(Object httpRequestBuilder) {
        // The cast is unchecked; an argument that is not a builder throws ClassCastException.
        HttpRequest.HttpRequestBuilder $receiver = (HttpRequest.HttpRequestBuilder) httpRequestBuilder;
        $receiver.url = TaxiUtils.buildApiUrl("settings/email/delete", 2);
        ByteString body = ByteString.EMPTY;
        $receiver.method("POST", new BufferedRequestBody(body, null));
        return UnitValue.INSTANCE;
    }
}
