/*
 * Starts fused location updates for each subscriber. The observer receives a LocationEmitter
 * first, then a callback feeding that emitter is registered with the owner's context and request,
 * and a RemoveUpdatesAction becomes the emitter's cancellable.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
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
        // onSubscribe runs before any registration, so the subscriber already holds the emitter if
        // setup fails below.
        wrapper.onSubscribe(subscription);

        try {
            LocationUpdatesCallback callback = new LocationUpdatesCallback(subscription);
            // The cancellable is set before updates are requested, so cancelling at any later
            // point reaches the RemoveUpdatesAction for this callback.
            subscription.setCancellable(new RemoveUpdatesAction(callback, this));
            LocationUpdatesSource source = this.owner;
            Context context = source.context;
            LocationRequest request = source.request;
            ServiceApi.ClientKey<LocationServiceClient> clientKey = LocationApis.CLIENT_KEY;
            new FusedLocationProviderClient(context).requestLocationUpdates(request, callback, null);
        } catch (Throwable error) {
            // Any failure during setup is routed through ErrorPropagator to the emitter instead of
            // being thrown to the caller.
            Rx.handleError(error, new ErrorPropagator(subscription));
        }
    }
}
