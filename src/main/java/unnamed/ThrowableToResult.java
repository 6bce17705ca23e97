/*
 * Single shared function that wraps any Throwable in a new LoadingFailed effect, so an error can
 * be emitted as a DriverOrderFeature effect.
 */
package unnamed;

// Constructor reference to DriverOrderFeature.Effect.LoadingFailed
public final class ThrowableToResult extends FunctionReference implements Function1<Throwable, DriverOrderFeature.Effect.LoadingFailed> {
    public static final ThrowableToResult INSTANCE = new ThrowableToResult();

    public ThrowableToResult() {
        // Arity 1, the owner class, and the constructor name and signature describe the referenced
        // constructor.
        super(1, DriverOrderFeature.Effect.LoadingFailed.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        return new DriverOrderFeature.Effect.LoadingFailed((Throwable) obj);
    }
}
