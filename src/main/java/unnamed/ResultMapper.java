/*
 * A stateless shared function that maps an ObservableHolder to the source its getObservable
 * returns, adding no work of its own.
 */
package unnamed;

public final class ResultMapper extends LambdaBase implements Function1<ObservableHolder, SubscribableSource<? extends UnitValue>> {
    public static final ResultMapper INSTANCE = new ResultMapper();


    public ResultMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return ((ObservableHolder) o).getObservable();
    }
}
