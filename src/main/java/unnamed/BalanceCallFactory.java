package unnamed;

/** CardBalanceViewModel's balance request: GET user/state v3, whose driver block holds the balance. */
public final class BalanceCallFactory extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public static final BalanceCallFactory INSTANCE = new BalanceCallFactory();

    public BalanceCallFactory() {
        super(1);
    }

    public UnitValue invoke(HttpRequest.HttpRequestBuilder builder) {
        builder.url = TaxiUtils.buildApiUrl("user/state", 3);
        builder.method("GET", null);
        return UnitValue.INSTANCE;
    }
}
