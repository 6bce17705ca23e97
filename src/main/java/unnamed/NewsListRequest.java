package unnamed;

/**
 * The news screen's list (NewsListFragment): GET news/?type=news|promotion v3, every item of the
 * kind with its read flag (the answer is a page of news, read by OrderRequestMapper).
 */
public final class NewsListRequest extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final PromotionCategory type;

    public NewsListRequest(PromotionCategory type) {
        super(1);
        this.type = type;
    }

    @Override
    public Object invoke(Object builder) {
        String kind = type == PromotionCategory.NEWS ? "news" : "promotion";
        ((HttpRequest.HttpRequestBuilder) builder).url = TaxiUtils.buildApiUrl("news/?type=" + kind, 3);
        return UnitValue.INSTANCE;
    }
}
