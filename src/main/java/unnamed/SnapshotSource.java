package unnamed;

/**
 * The training bidding's scope as BiddingScreen holds it (DelegatingSource): the model it binds.
 * The screen names the model its presenter.
 */
public interface SnapshotSource {
    OffersViewModel2 getSnapshot();

    default OffersViewModel2 getPresenter() {
        return getSnapshot();
    }
}
