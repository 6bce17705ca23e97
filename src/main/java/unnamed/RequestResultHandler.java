package unnamed;

/** The activation's results as the reducer's actions: an Outcome becomes Failure(outcome) (its name for a result). */
public final class RequestResultHandler extends Lambda implements Function1<Object, PromocodeViewModel2.Action> {
    public final PromocodeViewModel2 viewModel;

    public RequestResultHandler(PromocodeViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object result) {
        if (result instanceof Outcome) {
            return new PromocodeViewModel2.Action.Failure((Outcome<? extends Throwable, Integer>) result);
        }
        return result;
    }
}
