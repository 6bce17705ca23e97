/*
 * Shared stateless function that maps an OrderView to the title source returned by its getTitle.
 */
package unnamed;

public final class NameGetter extends LambdaBase implements Function1<OrderView, SubscribableSource<? extends String>> {
    public static final NameGetter INSTANCE = new NameGetter();

    public NameGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return ((OrderView) it).getTitle();
    }
}
