package unnamed;

/** WalletModel's balance request: GET ckassa/wallet v3 (the signed-in user's CKassa wallet). */
public final class CkassaInfoRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public static final CkassaInfoRequest INSTANCE = new CkassaInfoRequest();

    public CkassaInfoRequest() {
        super(1);
    }

    public UnitValue invoke(HttpRequest.HttpRequestBuilder builder) {
        builder.url = TaxiUtils.buildApiUrl("ckassa/wallet", 3);
        builder.method("GET", null);
        return UnitValue.INSTANCE;
    }
}
