package unnamed;

/**
 * Maps a NewsListView to its requestOutcome stream. Any other input fails the cast.
 */
public final class HandleTransform extends LambdaBase implements Function1<NewsListView, SubscribableSource<? extends News>> {
    public static final HandleTransform INSTANCE = new HandleTransform();

    public HandleTransform() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((NewsListView) obj).requestOutcome();
    }
}
