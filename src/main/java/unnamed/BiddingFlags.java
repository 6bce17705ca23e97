/*
 * Holds two boolean settings, bidding and call notice, set once by the constructor.
 */
package unnamed;

public final class BiddingFlags {
    public final boolean biddingEnabled;
    public final boolean callNoticeEnabled;

    public BiddingFlags(boolean active, boolean bidding, boolean call) {
        this.biddingEnabled = bidding;
        this.callNoticeEnabled = call;
    }
}
