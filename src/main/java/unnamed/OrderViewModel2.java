package unnamed;

/**
 * A screen's view model as its screen and dialogs use it: the feature, the navigation queue the
 * screen attaches to (under both of its names) and the inputs that dialogs send their answers to.
 * Disposing it disposes the feature.
 */
public interface OrderViewModel2 extends Disposable {
    TaskQueue2 getTaskQueue();

    ResultCallback7 getInputs();

    PendingActionQueue getQueue();

    DriverOrderFeature getFeature();
}
