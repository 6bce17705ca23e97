/*
 * Client for the Google Play services location manager service. It gives the base client the
 * service descriptor, start action, feature list and minimum APK version, and adds the client name
 * to each service request's extras. When the binder arrives, it is turned into a LocationProvider,
 * either the in-process object or a proxy.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public class LocationServiceClient extends TelemetryClient {
    public final String clientName;
    public final LocationClientHelper<LocationProvider> locationHolder = new LocationClientHelper(this);

    public LocationServiceClient(Context context, Looper looper, ConnectionHandler connectionCallbacks, LegacyLifecycle onConnectionFailedListener, String str, ClientSettings clientSettings) {
        super(context, looper, 23, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.clientName = str;
    }

    @Override
    public String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public Bundle getServiceRequestExtras() {
        Bundle bundle = new Bundle();
        // The name given at construction goes into the request extras under the key client_name.
        bundle.putString("client_name", this.clientName);
        return bundle;
    }

    @Override
    public VersionInfo[] getFeatures() {
        return LocationFeatures.FEATURES;
    }

    @Override
    public int getMinApkVersion() {
        return 11717000;
    }

    @Override
    public IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        // queryLocalInterface returns the local object when the service runs in this process, and
        // that object is used directly.
        if (queryLocalInterface instanceof LocationProvider) {
            return (LocationProvider) queryLocalInterface;
        }
        // A remote binder is wrapped in a LocationManagerProxy that makes the cross-process calls.
        return new LocationManagerProxy(iBinder);
    }
}
