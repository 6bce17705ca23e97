/*
 * Stateless singleton selector that maps a LanguageView to its close-click stream.
 * LanguageViewModel binds it.
 */
package unnamed;
import kotlin.Unit;

public final class CloseMapper extends LambdaBase implements Function1<LanguageView, Observable<? extends Unit>> {
    public static final CloseMapper INSTANCE = new CloseMapper();

    public CloseMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((LanguageView) view).closeClicks();
    }
}
