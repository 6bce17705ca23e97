package unnamed;

/* Задаёт в конфигурации запроса адрес списка обращений с лимитом и смещением (offset) */
public final class IssuesUrlUpdater extends LambdaBase implements UnaryFunction<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final int limit;
    public final int offset;

    public IssuesUrlUpdater(int limit, int offset) {
        super(1);
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public Object invoke(Object builder) { HttpRequest.HttpRequestBuilder config = (HttpRequest.HttpRequestBuilder) builder;
        // Builds the v3 URL of a relative path. For example, limit 20 and offset 40 give
        // "support/issues?limit=20&offset=40". Neither value is range-checked.
        config.url = TaxiUtils.buildApiUrl(
                StringHelpers.builder("support/issues?limit=").append(limit).append("&offset=").append(offset).toString(), 3);
        return UnitValue.INSTANCE;
    }
}
