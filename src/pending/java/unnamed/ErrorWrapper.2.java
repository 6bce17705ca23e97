package unnamed;

/**
 * Function reference to the CardBindViewModel.Action.Error constructor; the shared INSTANCE wraps
 * each error into that action.
 */
public final class ErrorWrapper extends FunctionReferenceImpl implements Function1<Throwable, CardBindViewModel.Action.Error> {
    public static final ErrorWrapper INSTANCE = new ErrorWrapper();

    @Override
    public CardBindViewModel.Action.Error invoke(Throwable error) {
        return new CardBindViewModel.Action.Error(error);
    }

    public ErrorWrapper() {
        super(1, CardBindViewModel.Action.Error.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
