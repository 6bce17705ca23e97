/*
 * Adapts an ErrorSink to a one-argument function for the error reporter.
 */
package unnamed;

/**
 * Hands a reported error (AsyncUtils.reportError) to the downstream's onError.
 */
public final class ErrorSinkContext extends Lambda implements Function1<Throwable, UnitValue> {
    public final ErrorSink downstream;

    public ErrorSinkContext(ErrorSink downstream) {
        super(1);
        this.downstream = downstream;
    }

    @Override
    public Object invoke(Object error) {
        // The argument must be a Throwable or the cast throws; the result is always the shared
        // UnitValue.
        downstream.onError((Throwable) error);
        return UnitValue.INSTANCE;
    }
}
