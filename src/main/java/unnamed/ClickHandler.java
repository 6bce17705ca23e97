/*
 * Click callback that, for the PurchasesFeature held in host, opens an ArchiveFragment when kind
 * is 0 or goes back when kind is 1, then returns Unit.
 */
package unnamed;
import kotlin.Unit;

public final class ClickHandler extends Lambda implements Function1<Unit, Unit> {
    public final int kind;
    public final Object host;

    public final Unit invoke(Unit value) {
        switch (kind) {
            case 0:
                ((PurchasesFeature)host).onEvent.navigateTo(new ArchiveFragment());
                break;
            case 1:
                ((PurchasesFeature)host).onEvent.navigateBack();
                break;
            default:
                // Any other kind throws a NullPointerException, because throwing null does so.
                throw null;
        }

        return Unit.INSTANCE;
    }

    public ClickHandler(int index, Object host) {
        super(1);
        kind = index;
        this.host = host;
    }
}
