/*
 * Stand-in for Play services' client engine: the client interface, under the project's
 * names for its members (StubServiceClient implements it); only what its copies call.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ServiceApi {
    private ServiceApi() {
    }

    /** The key an API's client is found by; one per API, compared by identity. */
    public static final class ClientKey<C> {
    }

    /** An API's client as its builder gives it. */
    public interface Client extends ClientApi.ApiClient {
    }

    /** An API's client builder, under the location copy's names. */
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                                           ConnectionHandler connectionCallbacks, LegacyLifecycle failedListener);
    }

    /** An API's options; NoOptions for an API that takes none. */
    public interface Options {
        final class NoOptions implements Options {
        }
    }

    /** An API's client as its connection helper uses it. */
    public interface ApiClient {
        void log(String message);

        void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes);
    }

    public interface ServiceClient {
        String getPackageNameChecked();

        boolean supportsRemoteAccess();

        boolean requiresAccount();

        boolean isConnected();

        boolean isConnecting();

        void setCurrentPackage(String packageName);

        String getCurrentPackage();

        void connect2(BaseServiceClient.ConnectionCallbacks callbacks);

        void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes);

        Set<Scope> getScopes();

        VersionInfo[] getAvailableFeatures();

        int getMinApkVersion();

        void onResult(BaseServiceClient.ServiceConnectionHandle handle);
    }
}
