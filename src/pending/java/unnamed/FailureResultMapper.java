package unnamed;

/**
 * Wraps any throwable in a LoadResult.Error inside a Failure action.
 */
public final class FailureResultMapper extends LambdaBase implements UnaryFunction<Throwable, PromocodeViewModel2.Action.Failure> {
    public static final FailureResultMapper instance = new FailureResultMapper();

    public FailureResultMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return new PromocodeViewModel2.Action.Failure(new LoadResult.Error<>((Throwable) obj));
    }
}
