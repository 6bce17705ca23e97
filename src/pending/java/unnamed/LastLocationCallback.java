/*
 * Remote call that completes a task with the last known location. When the parcel's items match
 * LocationKeys.PERMISSION, it calls getLastLocationForProvider with the tag read from the client;
 * otherwise it calls getLastLocation. Either way, the connection is checked before the service is
 * fetched, and the result is set on the completion source.
 */
package unnamed;

import android.location.Location;
import android.os.RemoteException;

public final class LastLocationCallback implements RemoteCall {
    public final ls1 client;

    public LastLocationCallback(ls1 client) {
        this.client = client;
    }

    @Override
    public final void accept(Object target, Object source) throws RemoteException {
        GoogleApi api = this.client;
        LocationContext locationContext = (LocationContext) target;
        TaskCompletionHelper taskCompletionHelper = (TaskCompletionHelper) source;
        String attributionTag = api.a_5;
        ResultParcel resultParcel = locationContext.parcel;
        Location location;
        // A missing parcel passes null items to ParcelUtils.matches.
        if (ParcelUtils.matches(resultParcel == null ? null : resultParcel.items, LocationKeys.PERMISSION)) {
            LocationClient locationClient = locationContext.client;
            locationClient.provider.connection.checkConnected();
            location = ((LocationService) locationClient.provider.get()).getLastLocationForProvider(attributionTag);
        } else {
            LocationClient locationClient2 = locationContext.client;
            locationClient2.provider.connection.checkConnected();
            location = ((LocationService) locationClient2.provider.get()).getLastLocation();
        }
        taskCompletionHelper.completionSource.setResult(location);
    }
}
