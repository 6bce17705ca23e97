/*
 * Configures a telemetry-enabled client for the Google Play services app set service. It supplies
 * the start action and binder descriptor the base class connects with, and turns the bound IBinder
 * into a service interface. The context, looper, the constant 300 and the callbacks all go to the
 * base class at construction.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class AppSetClient extends TelemetryClient {
    @Override
    public final VersionInfo[] getSupportedVersions() {
        return AppSetIdConstants.KEYS;
    }

    @Override
    public final int getMinApkVersion() {
        return 212800000;
    }

    @Override
    public final boolean usesTelemetry() {
        return true;
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // An in-process implementation already attached to the binder under this descriptor is
        // reused. Otherwise the remote binder is wrapped in a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        if (queryLocalInterface instanceof AppSetServiceProxy) {
            return (AppSetServiceProxy) queryLocalInterface;
        }
        return new AppSetServiceProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        // Must stay identical to the descriptor queried in createServiceInterface.
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    public AppSetClient(Context context, Looper looper, ClientSettings connectionCallbacks, ConnectionHandler onConnectionFailedListener, Lifecycle lifecycle) {
        super(context, looper, 300, connectionCallbacks, onConnectionFailedListener, lifecycle);
    }
}
