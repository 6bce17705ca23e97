/*
 * Stand-in for Play services' client engine: a BaseServiceClient's handler. A message carries the
 * request id it was posted under (arg1) and is dropped once the client has moved past it; 1 and 7
 * run their callback, 3 reports the availability status (arg2), 4 and 6 suspend a connected
 * client, 5 fails one that was connecting.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ClientHandler extends Handler {
    private final BaseServiceClient<?> client;

    public ClientHandler(BaseServiceClient<?> client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 != client.requestCounter.get()) {
            return;
        }
        switch (msg.what) {
            case 1:
            case 7:
                ((Runnable) msg.obj).run();
                break;
            case 3:
                if (client.connectionCallbacks != null) {
                    client.connectionCallbacks.onConnectionResult(new ConnectionStatus(msg.arg2));
                }
                break;
            case 4:
            case 6:
                client.setState(5, null);
                if (client.connectedCallbacks != null) {
                    client.connectedCallbacks.onConnectionSuspended(msg.arg2);
                }
                break;
            case 5:
                client.setState(1, null);
                if (client.connectionCallbacks != null) {
                    client.connectionCallbacks.onConnectionResult(new ConnectionStatus(msg.arg2));
                }
                break;
            default:
                break;
        }
    }
}
