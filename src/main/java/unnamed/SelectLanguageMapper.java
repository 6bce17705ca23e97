/*
 * Stateless singleton selector that maps a LanguageView to its language-selection stream.
 * LanguageViewModel binds it.
 */
package unnamed;

public final class SelectLanguageMapper extends LambdaBase implements Function1<LanguageView, Observable<? extends Language>> {
    public static final SelectLanguageMapper INSTANCE = new SelectLanguageMapper();

    public SelectLanguageMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((LanguageView) view).languageSelections();
    }
}
