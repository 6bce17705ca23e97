package unnamed;

/**
 * Wraps any throwable in an Outcome.Failure inside a Failure action.
 */
public final class FailureResultMapper extends LambdaBase implements UnaryFunction<Throwable, PromocodeActivationViewModel.Action.Failure> {
    public static final FailureResultMapper instance = new FailureResultMapper();

    public FailureResultMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return new PromocodeActivationViewModel.Action.Failure(new Outcome.Failure<>((Throwable) obj));
    }
}
