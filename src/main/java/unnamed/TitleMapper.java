/*
 * Stateless one-argument function that maps a CountryActions value to its observeTitle()
 * observable.
 */
package unnamed;

public final class TitleMapper extends Lambda implements Function1<CountryActions, Observable<? extends String>> {
    public static final TitleMapper instance = new TitleMapper();

    public TitleMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((CountryActions) obj).observeTitle();
    }
}
