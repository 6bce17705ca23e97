/*
 * Function object that wraps any Throwable in a CardBindingViewModel.Action.LoadFailed action,
 * with one shared stateless instance.
 */
package unnamed;

public final class FailureMapper extends LambdaBase implements UnaryFunction<Throwable, CardBindingViewModel.Action> {
    public static final FailureMapper instance = new FailureMapper();

    public FailureMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return new CardBindingViewModel.Action.LoadFailed((Throwable) obj);
    }
}
