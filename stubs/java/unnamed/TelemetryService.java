/*
 * Stand-in for Play services' client telemetry service interface: the binder of the service that
 * ClientTelemetryConnection binds; it defines no calls of its own.
 */
package unnamed;

import android.os.IBinder;

public final class TelemetryService extends RemoteProxyBase {
    public TelemetryService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
