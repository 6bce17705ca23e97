/*
 * Wraps any Throwable in a new ActionFailed effect, shared through the single INSTANCE as a
 * one-argument function.
 */
package unnamed;

public final class ErrorResultFactory extends FunctionReferenceImpl implements Function1<Throwable, DriverOrderFeature.Effect.ActionFailed> {
    public static final ErrorResultFactory INSTANCE = new ErrorResultFactory();

    public ErrorResultFactory() {
        super(1, DriverOrderFeature.Effect.ActionFailed.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        Throwable error = (Throwable) p1;
        return new DriverOrderFeature.Effect.ActionFailed(error);
    }
}
