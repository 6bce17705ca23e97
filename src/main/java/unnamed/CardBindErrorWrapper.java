/*
 * Function reference to the CardBindViewModel Action.Error constructor. invoke casts its argument
 * to Throwable and wraps it, so any other type throws ClassCastException.
 */
package unnamed;

public final class CardBindErrorWrapper extends FunctionReferenceImpl implements Function1<Throwable, CardBindViewModel.Action.Error> {
    public static final CardBindErrorWrapper INSTANCE = new CardBindErrorWrapper();

    @Override
    public CardBindViewModel.Action.Error invoke(Object error) {
        return new CardBindViewModel.Action.Error((Throwable) error);
    }

    public CardBindErrorWrapper() {
        super(1, CardBindViewModel.Action.Error.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
