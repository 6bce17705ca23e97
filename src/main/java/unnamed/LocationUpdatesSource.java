package unnamed;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;

/**
 * A stream of the phone's location updates as LocationSubscriber reads it: the context it asks
 * the location client from and the request (interval, accuracy) the updates follow.
 */
public final class LocationUpdatesSource {
    public final Context context;
    public final LocationRequest request;

    public LocationUpdatesSource(Context context, LocationRequest request) {
        this.context = context;
        this.request = request;
    }
}
