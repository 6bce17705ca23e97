/*
 * Placeholder that implements ServiceClient and ServiceConnection. The connection callbacks,
 * package name lookup and connection state methods throw null, which raises NullPointerException.
 * The capability queries return fixed answers: no remote access, no account, no current package,
 * an empty scope set, no feature versions and minimum version 0. getRemoteService and onResult do
 * nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public final class StubServiceClient implements ServiceApi.ServiceClient, ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        throw null;
    }

    @Override
    public final String getPackageNameChecked() {
        throw null;
    }

    @Override
    public final boolean supportsRemoteAccess() {
        return false;
    }

    @Override
    public final boolean requiresAccount() {
        return false;
    }

    @Override
    public final boolean isConnected() {
        // The current thread is fetched and discarded, then throw null raises NullPointerException
        // on every call.
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void setCurrentPackage(String packageName) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final String getCurrentPackage() {
        // Always null, even though setCurrentPackage never stores anything.
        return null;
    }

    @Override
    public final void connect2(BaseServiceClient.ConnectionCallbacks callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
    }

    @Override
    public final Set<Scope> getScopes() {
        // Collections.emptySet is immutable, so callers cannot add scopes to the returned set.
        return Collections.emptySet();
    }

    @Override
    public final VersionInfo[] getAvailableFeatures() {
        // A new empty array is returned on each call.
        return new VersionInfo[0];
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    @Override
    public final void onResult(BaseServiceClient.ServiceConnectionHandle handle) {
    }
}
