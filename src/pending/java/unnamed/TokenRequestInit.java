package unnamed;

/**
 * Configures the refresh call as a POST of the given body to the auth/token API path.
 */
public final class TokenRequestInit extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final RequestBody body;

    @Override
    public Object invoke(Object argument) {
        HttpRequest.HttpRequestBuilder singleRequest = (HttpRequest.HttpRequestBuilder) argument;
        singleRequest.url = TaxiUtils.buildApiUrl("auth/token", 2);
        singleRequest.method("POST", this.body);
        return UnitValue.INSTANCE;
    }

    public TokenRequestInit(RequestBody body) {
        super(1);
        this.body = body;
    }
}
