/*
 * Function reference that wraps a Throwable in a new DriverOrderFeature.Effect.CallFailed effect,
 * with one shared copy kept in instance.
 */
package unnamed;

public final class FailureWrapper extends FunctionReference implements Function1<Throwable, DriverOrderFeature.Effect.CallFailed> {

    public static final FailureWrapper instance;

    @Override
    public final Object invoke(final Object p1) {
        final Throwable t = (Throwable) p1;
        return new DriverOrderFeature.Effect.CallFailed(t);
    }

    static {
        instance = new FailureWrapper();
    }

    public FailureWrapper() {
        // Describes the reference as the CallFailed constructor that takes a single Throwable.
        super(1, (Class) DriverOrderFeature.Effect.CallFailed.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
