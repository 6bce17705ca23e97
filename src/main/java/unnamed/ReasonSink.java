package unnamed;

/**
 * The order is cancelled: the cancel screen goes (the opener's navigation), and the opener's
 * cancel router, when it has one, is told to close too.
 */
public final class ReasonSink extends Lambda implements Function1<CancelOrderFeature.Msg.LoadingChanged, UnitValue> {
    public final CancelOrderFeature feature;

    public ReasonSink(CancelOrderFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object cancelled) {
        feature.router.close();
        if (feature.analytics != null) {
            feature.analytics.close();
        }
        return UnitValue.INSTANCE;
    }
}
