package unnamed;

/**
 * The free-order screen's retry taps (the error and empty pages) as the presenter binds them:
 * RouteHandler turns each into the current project, so OrderSnapshotLoader loads its orders again.
 */
public final class RetrySource extends LambdaBase implements Function1<FreeOrdersFragment, Observable<kotlin.Unit>> {
    public static final RetrySource INSTANCE = new RetrySource();

    public RetrySource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return new RxSource<>(((FreeOrdersFragment) view).getRetryEvents());
    }
}
