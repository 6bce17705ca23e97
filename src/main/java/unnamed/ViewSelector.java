package unnamed;
import kotlin.Unit;

/**
 * Picks the view stream for each kind (an RxJava stream, handed on as the app's Observable by
 * RxSource), the one its ActionHandler kind answers. currentOrdersSelector gives balance clicks,
 * preOrdersSelector the time dialog's skips, distributionSelector become-driver clicks,
 * driverStateSelector support clicks, balanceSelector booking image clicks, and newsSelector the
 * Sberbank dialog's "indicate" (becomeDriverEvents; the retry taps reload the orders).
 */
public final class ViewSelector extends LambdaBase implements Function1<FreeOrdersFragment, Observable<? extends Unit>> {
    public static final ViewSelector currentOrdersSelector = new ViewSelector(0);
    public static final ViewSelector preOrdersSelector = new ViewSelector(1);
    public static final ViewSelector distributionSelector = new ViewSelector(2);
    public static final ViewSelector driverStateSelector = new ViewSelector(3);
    public static final ViewSelector balanceSelector = new ViewSelector(4);

    public static final ViewSelector newsSelector = new ViewSelector(5);
    public final int kind;

    @Override
    public final Object invoke(Object o) {
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                throw null;
                            }
                            return new RxSource<>(((FreeOrdersFragment) o).getBecomeDriverEvents());
                        }
                        return new RxSource<>(((FreeOrdersFragment) o).getBookingImageClicks());
                    }
                    return new RxSource<>(((FreeOrdersFragment) o).getSupportClicks());
                }
                return new RxSource<>(((FreeOrdersFragment) o).getBecomeDriverClicks());
            }
            return new RxSource<>(((FreeOrdersFragment) o).getSkipTimeSyncEvents());
        }
        return new RxSource<>(((FreeOrdersFragment) o).getBalanceClicks());
    }

    public ViewSelector(int i) {
        super(1);
        kind = i;
    }
}
