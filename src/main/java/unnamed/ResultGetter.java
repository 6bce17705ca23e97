package unnamed;

/**
 * Shared stateless function that maps an OrderRouter to its result source.
 */
public final class ResultGetter extends LambdaBase implements Function1<OrderRouter, SubscribableSource<? extends UnitValue>> {
    public static final ResultGetter INSTANCE = new ResultGetter();

    public ResultGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return ((OrderRouter) it).getResult();
    }
}
