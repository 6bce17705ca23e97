/*
 * Turns each sync signal into a new fetch on the given feature: variant 0 calls refreshNews and
 * variant 1 calls loadNews. The receiver is cast to NewsFeature on every call, and any other
 * variant throws NullPointerException.
 */
package unnamed;

public final class NewsLoader extends LambdaBase implements ArgumentMapper<UnitValue, SubscribableSource<? extends NewsFeature.Action>> {
    public final int variant;
    public final Object receiver;

    public NewsLoader(int i, Object obj) {
        super(1);
        this.variant = i;
        this.receiver = obj;
    }

    public final SubscribableSource<NewsFeature.Action> invoke(UnitValue unit) {
        switch (this.variant) {
            case 0:
                return ((NewsFeature) this.receiver).refreshNews();
            case 1:
                return ((NewsFeature) this.receiver).loadNews();
            default:
                throw null;
        }
    }
}
