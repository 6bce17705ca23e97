/*
 * Singleton function from a Titled to its titleUpdates string source; the cast makes other
 * argument types throw ClassCastException.
 */
package unnamed;

public final class StringFlowSelector extends Lambda implements Function1<Titled, SubscribableSource<? extends String>> {
    public static final StringFlowSelector INSTANCE = new StringFlowSelector();

    @Override
    public Object invoke(Object titled) {
        return ((Titled) titled).titleUpdates();
    }

    public StringFlowSelector() {
        super(1);
    }
}
