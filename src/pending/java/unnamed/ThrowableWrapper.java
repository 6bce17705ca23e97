package unnamed;

import unnamed.ErrorReceived;

/**
 * Function reference to the ErrorReceived constructor; the shared INSTANCE wraps each error into
 * that action.
 */
public final class ThrowableWrapper extends FunctionReferenceImpl implements Function1<Throwable, ErrorReceived> {
    public static final ThrowableWrapper INSTANCE = new ThrowableWrapper();

    @Override
    public ErrorReceived invoke(Throwable error) {
        return new ErrorReceived(error);
    }

    public ThrowableWrapper() {
        super(1, ErrorReceived.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
