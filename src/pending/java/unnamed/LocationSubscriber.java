package unnamed;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;

public final class LocationSubscriber implements SubscribableSource {
    public final LocationUpdatesSource owner;

    public LocationSubscriber(LocationUpdatesSource owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(Observer2 observer) {
        ChannelSink wrapper = (ChannelSink) observer;
        LocationEmitter subscription = new LocationEmitter(wrapper);
        // The emitter reaches the observer before any request starts, so the observer can cancel
        // it early.
        wrapper.onSubscribe(subscription);

        try {
            LocationUpdatesCallback callback = new LocationUpdatesCallback(subscription);
            // The cancellable is set before requesting updates, so cancelling the emitter runs the
            // action built on this callback.
            subscription.setCancellable(new RemoveUpdatesAction(callback, this));
            LocationUpdatesSource source = this.owner;
            Context context = source.context;
            LocationRequest request = source.request;
            ServiceApi.ClientKey<LocationClientImpl> clientKey = LocationApis.CLIENT_KEY;
            new LocationClient(context).requestUpdates(request, callback, null);
        } catch (Throwable error) {
            // Any failure while setting up updates goes to the emitter's error path instead of
            // being thrown.
            Rx.deliverError(error, new EmitterErrorHandler(subscription));
        }
    }
}
