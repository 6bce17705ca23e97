/*
 * Runs a location settings check on a connected client: it wraps the task helper in callbacks and
 * hands the stored request to the service.
 */
package unnamed;

import android.os.RemoteException;

public final class  SettingsCheckCall implements LocationCall {

    public final LocationSettingsRequest request;

    public SettingsCheckCall(final LocationSettingsRequest request) {
        this.request = request;
    }

    @Override
    public final void execute(final Object o, final Object obj) throws RemoteException {
        final LocationSettingsRequest settingsRequest = this.request;
        // The two Object arguments must be a BaseServiceClient and a TaskCompletionHelper, or
        // these casts throw ClassCastException.
        final BaseServiceClient locationClient = (BaseServiceClient) o;
        final TaskCompletionHelper taskCompletionHelper = (TaskCompletionHelper) obj;
        final LocationSettingsCallbacks.Callback callback = new LocationSettingsCallbacks.Callback(taskCompletionHelper);
        // The connection is checked before the request is validated or sent.
        locationClient.checkConnected();
        // A null request throws IllegalArgumentException with this message; the listener check
        // that follows always passes, since its condition is the constant true.
        com.google.android.gms.common.internal.Preconditions.checkArgument(settingsRequest != null, "locationSettingsRequest can't be null nor empty.");
        com.google.android.gms.common.internal.Preconditions.checkArgument(true, "listener can't be null.");
        final SettingsCallbackAdapter settingsCallbackAdapter = new SettingsCallbackAdapter(callback);
        ((LocationProvider) locationClient.getServiceOrThrow()).requestLocationUpdates(settingsRequest, settingsCallbackAdapter, null);
    }
}
