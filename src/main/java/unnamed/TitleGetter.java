/*
 * Shared stateless function that maps any Titled entry to the title source returned by its
 * getTitle.
 */
package unnamed;

public final class TitleGetter extends LambdaBase implements Function1<Titled, SubscribableSource<? extends String>> {
    public static final TitleGetter INSTANCE = new TitleGetter();

    public TitleGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object entry) {
        return ((Titled) entry).getTitle();
    }
}
