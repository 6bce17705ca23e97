/*
 * Maps a BiddingView to its back-click stream. BiddingPresenter subscribes to that stream to clear
 * its router.
 */
package unnamed;

public final class ConnectFunction extends Lambda implements Function1<BiddingView, SubscribableSource<? extends UnitValue>> {
    public static final ConnectFunction INSTANCE;

    public ConnectFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return ((BiddingView) it).backClicks();
    }

    static {
        final ConnectFunction it = new ConnectFunction();
        INSTANCE = it;
    }
}
