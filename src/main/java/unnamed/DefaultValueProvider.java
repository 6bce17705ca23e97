package unnamed;

/**
 * The free-order presenter's news check: GET news/?type=news&is_read=... v3, the driver's news with
 * the given read flag (the presenter asks for the unread ones).
 */
public final class DefaultValueProvider extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final Boolean isRead;

    public DefaultValueProvider(Boolean isRead) {
        super(1);
        this.isRead = isRead;
    }

    @Override
    public Object invoke(Object builder) {
        ((HttpRequest.HttpRequestBuilder) builder).url = TaxiUtils.buildApiUrl("news/?type=news&is_read=" + isRead, 3);
        return UnitValue.INSTANCE;
    }
}
