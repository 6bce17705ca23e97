/*
 * Stand-in for Play services' client engine: the broker's answer, run on a BaseServiceClient's
 * handler; with status 0 and a binder the client is connected, else the failure is reported.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public final class PostInitCallback implements Runnable {
    private final BaseServiceClient client;
    private final int statusCode;
    private final IBinder binder;
    private final Bundle params;

    public PostInitCallback(BaseServiceClient<?> client, int statusCode, IBinder binder, Bundle params) {
        this.client = client;
        this.statusCode = statusCode;
        this.binder = binder;
        this.params = params;
    }

    @Override
    public void run() {
        IInterface service = statusCode == 0 && binder != null ? client.createServiceInterface(binder) : null;
        if (service != null && (BaseServiceClient.replaceStateIfCurrent(client, 2, 4, service)
                || BaseServiceClient.replaceStateIfCurrent(client, 3, 4, service))) {
            if (client.connectedCallbacks != null) {
                client.connectedCallbacks.onConnected(params);
            }
            return;
        }
        client.setState(1, null);
        if (client.connectionCallbacks != null) {
            client.connectionCallbacks.onConnectionResult(new ConnectionStatus(service == null && statusCode == 0 ? 8 : statusCode));
        }
    }
}
