/*
 * Stateless one-argument function, shared through INSTANCE, that takes an AddEmailView and returns
 * the source produced by its deleteClicks method.
 */
package unnamed;

public final class DeferredSelector extends LambdaBase implements Function1<AddEmailView, SubscribableSource<UnitValue>> {
    public static final DeferredSelector INSTANCE = new DeferredSelector();

    public DeferredSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((AddEmailView) view).deleteClicks();
    }
}
