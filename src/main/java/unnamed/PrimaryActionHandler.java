package unnamed;

/** A news item tapped in the list opens it (NewsListFragment2) on the screen's queue. */
public final class PrimaryActionHandler extends LambdaBase implements Function1<News, UnitValue> {
    public final NewsFeature feature;

    public PrimaryActionHandler(NewsFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object news) {
        feature.taskQueue.enqueue(NewsListFragment2.newInstance(feature.viewType, (News) news));
        return UnitValue.INSTANCE;
    }
}
