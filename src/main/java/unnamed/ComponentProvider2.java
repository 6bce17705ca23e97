package unnamed;

public interface ComponentProvider2
        extends Startable, Stateful, ItemSource {
    RideOrderViewModel getRouter();

    PendingActionQueue getState();
}
