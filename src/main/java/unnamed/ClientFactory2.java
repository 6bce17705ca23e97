/*
 * Client builder that casts the untyped options to TelemetryConfig and passes every input to a new
 * ClientTelemetryConnection, which it returns as the API client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory2 extends ClientApi.ClientBuilder {
    @Override
    public final ClientApi.ApiClient createClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionHandler connectionCallbacks, Lifecycle connectionFailedListener) {
        // A non-TelemetryConfig options object makes this throw ClassCastException; null passes
        // through.
        TelemetryConfig config = (TelemetryConfig) apiOptions;

        ClientTelemetryConnection connection = new ClientTelemetryConnection(context, looper, clientSettings, config, connectionCallbacks, connectionFailedListener);
        return connection;
    }
}
