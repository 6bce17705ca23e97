/*
 * Stateless function reference, shared through INSTANCE, that wraps any Throwable in a
 * CardBindViewModel.Action.Error.
 */
package unnamed;

public final class ThrowableToFailureMapper extends FunctionReference implements Function1<Throwable, CardBindViewModel.Action.Error> {
    public static final ThrowableToFailureMapper INSTANCE = new ThrowableToFailureMapper();

    @Override
    public Object invoke(Object p1) {
        Throwable p = (Throwable) p1;
        return new CardBindViewModel.Action.Error(p);
    }

    public ThrowableToFailureMapper() {
        // Arity 1 plus the Error constructor's owner class, name and signature describe the
        // referenced target.
        super(1, CardBindViewModel.Action.Error.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
