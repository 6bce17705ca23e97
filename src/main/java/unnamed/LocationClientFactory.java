/*
 * Builds the location service client. The options object is cast to NoOptions, and the client gets
 * the fixed name "locationServices" with the given context, looper, callbacks, lifecycle and
 * settings.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class LocationClientFactory extends ServiceApi.AbstractClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionHandler connectionCallbacks, LegacyLifecycle legacyLifecycle) {
        ServiceApi.Options.NoOptions options = (ServiceApi.Options.NoOptions) obj;
        return new LocationServiceClient(context, looper, connectionCallbacks, legacyLifecycle, "locationServices", clientSettings);
    }
}
