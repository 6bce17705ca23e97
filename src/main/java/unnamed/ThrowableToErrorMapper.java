/*
 * Function reference to the CardBindViewModel Error action constructor: each throwable is wrapped
 * unchanged in a new Error. The super call records arity 1 and the constructor's JVM signature.
 */
package unnamed;

public final class ThrowableToErrorMapper extends FunctionReference implements Function1<Throwable, CardBindViewModel.Action.Error> {
    public static final ThrowableToErrorMapper INSTANCE = new ThrowableToErrorMapper();

    @Override
    public Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        return new CardBindViewModel.Action.Error(throwable);
    }

    public ThrowableToErrorMapper() {
        super(1, CardBindViewModel.Action.Error.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
