/*
 * Error handler that logs the throwable through Analytics and swaps the failure for an empty
 * source, so no DistributionChanged event is emitted for it.
 */
package unnamed;

public final class ThrowableLogger extends Lambda implements Function1<Throwable, SubscribableSource<? extends OrdersPresenter.ScreenEvent.DistributionChanged>> {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    public ThrowableLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Analytics.logError(th);
        return EmptySource.INSTANCE;
    }
}
