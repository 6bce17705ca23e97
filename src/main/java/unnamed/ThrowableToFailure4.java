/*
 * Function reference that wraps a throwable in an ErrorOccurred event. The super call records
 * arity 1 and the target constructor's name and signature, and INSTANCE is one shared stateless
 * instance.
 */
package unnamed;

public final class ThrowableToFailure4 extends FunctionRef implements Func1<Throwable, Feature.Event.ErrorOccurred> {
    public static final ThrowableToFailure4 INSTANCE = new ThrowableToFailure4();

    public ThrowableToFailure4() {
        super(1, Feature.Event.ErrorOccurred.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        return new Feature.Event.ErrorOccurred((Throwable) obj);
    }
}
