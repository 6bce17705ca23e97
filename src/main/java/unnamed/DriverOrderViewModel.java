/*
 * Exposes a driver order feature and a pending action queue through the view-model interface, and
 * ties its lifetime to the feature: isDisposed and dispose go straight to the feature.
 */
package unnamed;

public final class DriverOrderViewModel implements OrderViewModel2, Startable {
    public final DriverOrderFeature feature;
    public final DriverOrderFeature orderFeature;
    public final PendingActionQueue queue;
    public final TypedSupplier<DriverOrderWish> inputs;

    public DriverOrderViewModel(DriverOrderFeature feature, PendingActionQueue queue) {
        this.feature = feature;
        this.orderFeature = feature;
        this.queue = queue;
        this.inputs = feature.inputs;
    }

    /**
     * Returns the same queue object as getQueue, typed as TaskQueue2.
     */
    @Override
    public TaskQueue2 getTaskQueue() {
        return queue;
    }

    @Override
    public ResultCallback7 getInputs() {
        return inputs;
    }

    @Override
    public PendingActionQueue getQueue() {
        return queue;
    }

    @Override
    public DriverOrderFeature getFeature() {
        return orderFeature;
    }

    @Override
    public boolean isDisposed() {
        return feature.isDisposed();
    }

    @Override
    public void dispose() {
        feature.dispose();
    }
}
