package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/** The location client's callback for LocationSubscriber: each location goes to the emitter. */
public final class LocationUpdatesCallback extends LocationCallback {
    public final LocationEmitter emitter;

    public LocationUpdatesCallback(LocationEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        for (Location location : result.getLocations()) {
            emitter.onNext(location);
        }
    }
}
