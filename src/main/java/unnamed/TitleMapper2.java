/*
 * Shared function mapping each Titled value to the source returned by its observeTitle call.
 */
package unnamed;

public final class TitleMapper2 extends Lambda implements Function1<Titled, SubscribableSource<? extends String>> {
    public static final TitleMapper2 instance = new TitleMapper2();

    @Override
    public Object invoke(Object titledObj) {
        Titled titled = (Titled) titledObj;
        return titled.observeTitle();
    }

    public TitleMapper2() {
        super(1);
    }
}
