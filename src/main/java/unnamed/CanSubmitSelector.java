/*
 * Selects the bound view's canSubmitChanges stream, which the view model feeds into its events and
 * into CanSubmitHandler.
 */
package unnamed;

public final class CanSubmitSelector extends LambdaBase implements Func1<Titled, SubscribableSource<Boolean>> {
    public static final CanSubmitSelector instance = new CanSubmitSelector();

    @Override
    public Object invoke(Object o) {
        return ((Titled) o).canSubmitChanges();
    }

    public CanSubmitSelector() {
        super(1);
    }
}
