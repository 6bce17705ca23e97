package unnamed;

/** Marks a news item read once the driver has been shown it: POST news/{id}/read v3. */
public final class PageRequest extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final int newsId;

    public PageRequest(int newsId) {
        super(1);
        this.newsId = newsId;
    }

    @Override
    public Object invoke(Object builder) {
        HttpRequest.HttpRequestBuilder request = (HttpRequest.HttpRequestBuilder) builder;
        request.url = TaxiUtils.buildApiUrl("news/" + newsId + "/read", 3);
        request.method("POST", JsonBodies.of(new com.google.gson.JsonObject()));
        return UnitValue.INSTANCE;
    }
}
