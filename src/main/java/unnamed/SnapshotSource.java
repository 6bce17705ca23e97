package unnamed;

/**
 * The training bidding's scope as BiddingScreen holds it (DelegatingSource): the model it binds.
 * The screen names the model its presenter.
 */
public interface SnapshotSource {
    TrainingOffersViewModel getSnapshot();

    default TrainingOffersViewModel getPresenter() {
        return getSnapshot();
    }
}
