/*
 * Passes a Play services client's connect and suspend callbacks on to a ConnectionHandler.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionCallbacksAdapter implements BaseGmsClient.BaseConnectionCallbacks {
    public final ConnectionHandler delegate;

    public ConnectionCallbacksAdapter(ConnectionHandler connectionHandlerDelegate) {
        this.delegate = connectionHandlerDelegate;
    }

    @Override
    public final void onConnected(Bundle connectionHubHandlerResult) {
        // The connection hint bundle is dropped, and the delegate always receives null.
        this.delegate.onConnected(null);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.delegate.onSuspended(cause);
    }
}
