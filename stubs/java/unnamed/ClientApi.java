/*
 * Stand-in for Play services' client engine: an API's client builder and the client it gives;
 * only what the project's copies call.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientApi {
    private ClientApi() {
    }

    public interface ApiClient {
    }

    public abstract static class ClientBuilder {
        public abstract ApiClient createClient(Context context, Looper looper, ClientSettings clientSettings,
                                               Object apiOptions, ConnectionHandler connectionCallbacks,
                                               Lifecycle connectionFailedListener);
    }
}
