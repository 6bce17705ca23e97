/*
 * A shared function that turns a Throwable into a Failed effect. The super call names Failed's
 * constructor.
 */
package unnamed;

public final class ThrowableToFailure extends FunctionReference implements Function1<Throwable, OrderFeature.Effect.Failed> {

    public static final ThrowableToFailure INSTANCE = new ThrowableToFailure();

    @Override
    public Object invoke(Object o) {
        return new OrderFeature.Effect.Failed((Throwable) o);
    }

    public ThrowableToFailure() {
        super(1, OrderFeature.Effect.Failed.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
