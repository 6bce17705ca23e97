/*
 * Presenter contract giving its RideOrderViewModel router and PendingActionQueue state.
 */
package unnamed;

public interface RideOrderPresenter
        extends Startable, Stateful, OfferPickSource {
    RideOrderViewModel getRouter();

    PendingActionQueue getState();
}
