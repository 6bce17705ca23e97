package unnamed;

public final class ErrorResultMapper2 extends Lambda implements Function1<Throwable, CardBindViewModel.Action.GetCards> {
    public static final ErrorResultMapper2 INSTANCE = new ErrorResultMapper2();

    public ErrorResultMapper2() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        // Wraps the error in a Left, so it reaches the view model as a GetCards action.
        return new CardBindViewModel.Action.GetCards(new Either.Left<>(error));
    }
}
