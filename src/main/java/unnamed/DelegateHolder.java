package unnamed;

/** The training's order details component (DelegatingWrapper): the bidding presenter it keeps. */
public interface DelegateHolder {
    BiddingPresenter getDelegateAlias();
}
