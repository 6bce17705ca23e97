/*
 * A stateless function, shared through INSTANCE, that maps a TextSource to its text observable.
 */
package unnamed;

public final class StringValueSelector extends FunctionBase implements UnaryFunction<TextSource, SubscribableSource<? extends String>> {
    public static final StringValueSelector INSTANCE = new StringValueSelector();

    public StringValueSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a TextSource throws ClassCastException.
        return ((TextSource) p1).getTextObservable();
    }
}
