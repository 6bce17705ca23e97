/*
 * Stand-in for Play services' client engine: a BaseServiceClient that could not bind its service
 * drops to disconnected and reports the status to its connection callbacks.
 */
package unnamed;

public final class PostInitFailure implements Runnable {
    private final BaseServiceClient<?> client;
    private final int statusCode;

    public PostInitFailure(BaseServiceClient<?> client, int statusCode) {
        this.client = client;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        client.setState(1, null);
        if (client.connectionCallbacks != null) {
            client.connectionCallbacks.onConnectionResult(new ConnectionStatus(statusCode));
        }
    }
}
