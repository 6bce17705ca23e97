/*
 * Configures a binder client for the client telemetry service, passing fixed identifiers to the
 * superclass and overriding the descriptor, start action, minimum version, feature list and
 * request extras it asks for. Once a binder arrives, createServiceInterface wraps it, and
 * getServiceRequestExtras adds the configured API name to the connection request.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Objects;

public final class ClientTelemetryConnection extends TelemetryClient {
    public final TelemetryConfig config;

    public ClientTelemetryConnection(Context context, Looper looper, ClientSettings clientSettings, TelemetryConfig telemetryConfig, ConnectionHandler connectionHandler, Lifecycle lifecycle) {
        super(context, looper, 270, clientSettings, connectionHandler, lifecycle);
        this.config = telemetryConfig;
    }

    @Override // unnamed.TelemetryClient
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a wrapper.
        if (iBinder == null) {
            return null;
        }
        // If the service runs in this process and its local interface is already a
        // TelemetryService, that object is used directly; otherwise the binder is wrapped in a new
        // TelemetryService proxy.
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return iInterfaceQueryLocalInterface instanceof TelemetryService ? (TelemetryService) iInterfaceQueryLocalInterface : new TelemetryService(iBinder);
    }

    @Override // unnamed.TelemetryClient
    public final VersionInfo[] getApiFeatures() {
        return TelemetryFeatures.ALL_FEATURES;
    }

    @Override // unnamed.TelemetryClient
    public final Bundle getServiceRequestExtras() {
        TelemetryConfig telemetryConfig = this.config;
        // Throws NullPointerException if the client was built without a config, before any bundle
        // is created.
        Objects.requireNonNull(telemetryConfig);
        Bundle bundle = new Bundle();
        String str = telemetryConfig.apiName;
        // A null API name leaves the bundle empty instead of storing an "api" entry.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override // unnamed.TelemetryClient
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override // unnamed.TelemetryClient
    public final String getServiceDescriptor() {
        // Must match the descriptor passed to queryLocalInterface in createServiceInterface, or
        // the local lookup finds nothing and a proxy is created.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // unnamed.TelemetryClient
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // unnamed.TelemetryClient
    public final boolean usesDynamicLookup() {
        return true;
    }
}
