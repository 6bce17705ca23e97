/*
 * Pure reducer that turns each bidding intent into a new BiddingState by copying the old one with
 * a single field replaced. PriceChanged sets the chosen price, and the two overlay intents each
 * set their own flag to true. Any other intent throws UnreachableStateException.
 */
package unnamed;

public final class BiddingStateReducer extends Lambda implements Function2<BiddingPresenter.BiddingState, BiddingPresenter.Intent2, BiddingPresenter.BiddingState> {
    public static final BiddingStateReducer INSTANCE;

    @Override
    public Object invoke(Object o, Object o1) {
        BiddingPresenter.BiddingState state = (BiddingPresenter.BiddingState) o;
        BiddingPresenter.Intent2 event = (BiddingPresenter.Intent2) o1;
        BiddingPresenter.BiddingState result;
        if (event instanceof BiddingPresenter.Intent2.PriceChanged) {
            // Mask 59 keeps every field except bit 4, so only currentBiddingPrice takes the
            // intent's price.
            result = BiddingPresenter.BiddingState.copy(state, 0, 0, ((BiddingPresenter.Intent2.PriceChanged) event).price, false, false, null, 59);
        } else if (Equality.areEqual(event, BiddingPresenter.Intent2.FirstOverlayShown.INSTANCE)) {
            // Mask 55 (32+16+4+2+1) lacks bit 8, so only firstOverlayShowed is replaced, with
            // true.
            result = BiddingPresenter.BiddingState.copy(state, 0, 0, 0, true, false, null, 55);
        } else {
            if (!Equality.areEqual(event, BiddingPresenter.Intent2.SecondOverlayShown.INSTANCE)) {
                throw new UnreachableStateException();
            }

            // Mask 47 (32+8+4+2+1) lacks bit 16, so only secondOverlayShowed is replaced, with
            // true.
            result = BiddingPresenter.BiddingState.copy(state, 0, 0, 0, false, true, null, 47);
        }

        return result;
    }

    public BiddingStateReducer() {
        super(2);
    }

    static {
        final BiddingStateReducer it = new BiddingStateReducer();
        INSTANCE = it;
    }
}
