/*
 * Stand-in for Play services' client engine: a BaseServiceClient's connection to its bound
 * service; takes the service's broker and tells the client, under the connection's request id.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class ServiceConnectionImpl implements ServiceConnection {
    private final BaseServiceClient<?> client;
    private final int requestId;

    public ServiceConnectionImpl(BaseServiceClient<?> client, int requestId) {
        this.client = client;
        this.requestId = requestId;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(ServiceBroker.DESCRIPTOR);
        // Only a broker object living in this process is accepted here, so a remote binder fails
        // with code 16, whereas Play services wraps a remote broker binder in a proxy and
        // connects.
        if (!(local instanceof ServiceBroker)) {
            client.handler.sendMessage(client.handler.obtainMessage(7, requestId, -1, new PostInitFailure(client, 16)));
            return;
        }
        synchronized (client.brokerLock) {
            client.serviceBroker = (ServiceBroker) local;
        }
        Runnable connected = () -> {
            if (client.connectionCallbacks != null) {
                client.connectionCallbacks.onConnectionResult(new ConnectionStatus(0));
            }
        };
        client.handler.sendMessage(client.handler.obtainMessage(7, requestId, -1, connected));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (client.brokerLock) {
            client.serviceBroker = null;
        }
        BaseServiceClient.handleServiceDisconnect(client, 1);
    }
}
