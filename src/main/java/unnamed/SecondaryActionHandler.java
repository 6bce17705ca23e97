package unnamed;

/** The news list's toolbar back: empties the screen's queue (as the news item's back does). */
public final class SecondaryActionHandler extends LambdaBase implements Function1<Object, UnitValue> {
    public final NewsFeature feature;

    public SecondaryActionHandler(NewsFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object event) {
        feature.taskQueue.clear();
        return UnitValue.INSTANCE;
    }
}
