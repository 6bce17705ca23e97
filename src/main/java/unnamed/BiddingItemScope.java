package unnamed;

/**
 * The scope of the bidding screen's offer rows: the screen whose offer relay a row's accept click
 * feeds (ItemClickListener).
 */
public final class BiddingItemScope {
    public final BiddingScreen outer;

    public BiddingItemScope(BiddingScreen outer) {
        this.outer = outer;
    }
}
