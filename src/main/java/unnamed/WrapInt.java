/*
 * A shared stateless function that turns a number into a Dropped action carrying its int value.
 */
package unnamed;

public final class WrapInt extends LambdaBase implements UnaryFunction<Integer, PagingViewModel.Action.Dropped> {
    public static final WrapInt INSTANCE = new WrapInt();

    public WrapInt() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Any Number is accepted here, and a Long or Double is narrowed by intValue.
        int intValue = ((Number) o).intValue();
        return new PagingViewModel.Action.Dropped(intValue);
    }
}
