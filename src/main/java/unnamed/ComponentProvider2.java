package unnamed;

public interface ComponentProvider2
        extends Startable, Stateful, OfferPickSource {
    RideOrderViewModel getRouter();

    PendingActionQueue getState();
}
