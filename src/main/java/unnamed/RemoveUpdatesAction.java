/*
 * Run once, this stops location updates for the held callback through a location client built from
 * the subscriber owner's context.
 */
package unnamed;

import com.google.android.gms.location.FusedLocationProviderClient;

/** LocationSubscriber's cancel action: the location client stops the callback's updates. */
public final class RemoveUpdatesAction implements Runnable {
    public final LocationUpdatesCallback callback;
    public final LocationSubscriber subscriber;

    public RemoveUpdatesAction(LocationUpdatesCallback callback, LocationSubscriber subscriber) {
        this.callback = callback;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // Removal matches the callback instance, so this must be the same object the updates were
        // requested with.
        new FusedLocationProviderClient(subscriber.owner.context).removeLocationUpdates(callback);
    }
}
