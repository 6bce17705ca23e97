/*
 * Stand-in for Play services' client engine (play-services-base runs the real one): the base of
 * a Play services API's client, built with its API id, settings and callbacks, over the first
 * commit's BaseServiceClient. Its copies name some of BaseServiceClient's members otherwise
 * (getApiFeatures, getSupportedVersions or getFeatures, getServiceRequestExtras,
 * usesDynamicLookup); those are what BaseServiceClient asks for.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public abstract class TelemetryClient extends BaseServiceClient<IInterface> implements ServiceApi.Client {
    public final ClientSettings settings;

    public TelemetryClient(Context context, Looper looper, int apiId, ClientSettings settings,
                           ConnectionHandler callbacks, Lifecycle failedListener) {
        super(context, looper, new ServiceSupervisor(context), new ApiAvailability(), apiId,
                callbacks == null ? null : new ConnectedCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        callbacks.onConnected(connectionHint);
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        callbacks.onSuspended(cause);
                    }
                },
                failedListener == null ? null : status -> failedListener.onConnectionFailed(
                        new ConnectionResult(status.statusCode, status.resolution, status.message)),
                null);
        this.settings = settings;
    }

    public VersionInfo[] getFeatures() {
        return EMPTY_FEATURES;
    }

    public VersionInfo[] getSupportedVersions() {
        return getFeatures();
    }

    public VersionInfo[] getApiFeatures() {
        return getSupportedVersions();
    }

    @Override
    public VersionInfo[] getRequiredFeatures() {
        return getApiFeatures();
    }

    public Bundle getServiceRequestExtras() {
        return new Bundle();
    }

    @Override
    public Bundle createGetServiceRequestArgs() {
        return getServiceRequestExtras();
    }

    public boolean usesDynamicLookup() {
        return false;
    }

    @Override
    public boolean requiresApkVersionCheck() {
        return usesDynamicLookup();
    }

    /** Whether the client reports its calls to Play services' client telemetry. */
    public boolean usesTelemetry() {
        return false;
    }
}
