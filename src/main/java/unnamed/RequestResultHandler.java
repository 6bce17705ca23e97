package unnamed;

/** The activation's results as the reducer's actions: an Outcome becomes Failure(outcome) (its name for a result). */
public final class RequestResultHandler extends Lambda implements Function1<Object, PromocodeActivationViewModel.Action> {
    public final PromocodeActivationViewModel viewModel;

    public RequestResultHandler(PromocodeActivationViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object result) {
        if (result instanceof Outcome) {
            return new PromocodeActivationViewModel.Action.Failure((Outcome<? extends Throwable, Integer>) result);
        }
        return result;
    }
}
