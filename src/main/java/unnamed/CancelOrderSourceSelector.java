/*
 * Maps a SourceView to one of its two click streams by the mode fixed at construction. Its two
 * shared instances serve as binding selectors in CancelOrderFeature.
 */
package unnamed;
import kotlin.Unit;

// Выбирает у экрана поток кликов: 0 — clientSource(), 1 — driverSource()
public final class CancelOrderSourceSelector extends Lambda
implements Function1<SourceView, Observable<? extends Unit>> {

    public static final CancelOrderSourceSelector clientInstance = new CancelOrderSourceSelector(0);
    public static final CancelOrderSourceSelector driverInstance = new CancelOrderSourceSelector(1);

    public CancelOrderSourceSelector(int i) {
        super(1);
        this.mode = i;
    }

    @Override
    public Object invoke(Object screen) {
        SourceView screenView = (SourceView) screen;
        int i = this.mode;
        // Any mode other than 0 or 1 reaches throw null, which throws NullPointerException.
        if (i != 0) {
            if (i == 1 ) return screenView.driverSource();
            else throw null;
        }
        return screenView.clientSource();
    }

    /**
     * Fixed at construction; the shared instances use only 0 and 1.
     */
    public final int mode;
}
