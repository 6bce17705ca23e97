/*
 * A singleton function that casts its argument to Titled and returns that object's titleSource().
 */
package unnamed;

public final class TitleProvider extends Lambda implements Function1<Titled, SubscribableSource<? extends String>> {

    public static final TitleProvider INSTANCE = new TitleProvider();

    @Override public Object invoke(Object it) {
        return ((Titled) it).titleSource();
    }

    public TitleProvider() {
        super(1);
    }
}
