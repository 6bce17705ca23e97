package unnamed;

import android.os.Bundle;

public final class ConnectionCallbacksAdapter implements ServiceClientBase.ConnectedCallbacks {
    public final ConnectionHandler delegate;

    public ConnectionCallbacksAdapter(ConnectionHandler connectionHandlerDelegate) {
        this.delegate = connectionHandlerDelegate;
    }

    @Override
    public final void onConnected2(Bundle connectionHubHandlerResult) {
        // The connection bundle is discarded; the delegate always receives null.
        this.delegate.onConnected(null);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.delegate.onConnectionSuspended(cause);
    }
}
