/*
 * Stand-in for Play services' client engine: the broker's answer to one request of a
 * BaseServiceClient, posted to the client's handler under the request's id.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class ServiceBrokerCallbacks {
    private final BaseServiceClient<?> client;
    private final int requestId;

    public ServiceBrokerCallbacks(BaseServiceClient<?> client, int requestId) {
        this.client = client;
        this.requestId = requestId;
    }

    public void onPostInitComplete(int statusCode, IBinder binder, Bundle params) {
        client.handler.sendMessage(client.handler.obtainMessage(1, requestId, -1, new PostInitCallback(client, statusCode, binder, params)));
    }
}
