/*
 * Shared function that returns the title source of a Titled argument; any other argument type
 * fails the cast with ClassCastException.
 */
package unnamed;

public final class StringFieldGetter extends Lambda implements Function1<Titled, SubscribableSource<? extends String>> {
    public static final StringFieldGetter INSTANCE = new StringFieldGetter();

    public StringFieldGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object $this$fieldOf) {
        return ((Titled) $this$fieldOf).titleSource();
    }
}
