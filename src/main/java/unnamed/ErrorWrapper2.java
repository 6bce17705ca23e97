/*
 * Stateless function, shared through INSTANCE, that wraps a Throwable in a new DriverOrderFeature
 * ReloadFailed effect and so acts as a reference to that effect's constructor.
 */
package unnamed;

public final class ErrorWrapper2 extends FunctionReference implements Function1<Throwable, DriverOrderFeature.Effect.ReloadFailed> {
    public static final ErrorWrapper2 INSTANCE = new ErrorWrapper2();

    public DriverOrderFeature.Effect.ReloadFailed invoke(Throwable p1) {
        return new DriverOrderFeature.Effect.ReloadFailed(p1);
    }

    public ErrorWrapper2() {
        super(1, DriverOrderFeature.Effect.ReloadFailed.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
