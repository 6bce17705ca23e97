/*
 * Picks the view signal that triggers a refetch. REFRESH_VARIANT and LOAD_VARIANT both return the
 * view's requestSync stream. invoke with any other variant throws NullPointerException.
 */
package unnamed;

public final class ReloadSource extends LambdaBase implements ArgumentMapper<NewsListView, SubscribableSource<? extends UnitValue>> {
    public static final ReloadSource REFRESH_VARIANT = new ReloadSource(0);
    public static final ReloadSource LOAD_VARIANT = new ReloadSource(1);
    public final int variant;

    public ReloadSource(int i) {
        super(1);
        this.variant = i;
    }

    public final SubscribableSource<? extends UnitValue> invoke(NewsListView taskSource) {
        switch (this.variant) {
            case 0:
                return taskSource.requestSync();
            case 1:
                return taskSource.requestSync();
            default:
                throw null;
        }
    }
}
