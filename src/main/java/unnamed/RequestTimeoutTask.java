/*
 * Times out a pending IPC request while holding the client's monitor. Only if the id is still in
 * pendingRequests does it remove the request, fail it with code 3 and run cleanup, so a request
 * that was already answered is left alone.
 */
package unnamed;

import android.util.Log;

public final class RequestTimeoutTask implements Runnable {

  public final MessengerConnection client;
  public final IpcRequest request;

  public RequestTimeoutTask(MessengerConnection client, IpcRequest request) {
    this.client = client;
    this.request = request;
  }

  @Override public final void run() {
    MessengerConnection client = this.client;
    int requestId = this.request.id;
    synchronized (client) {
      IpcRequest request2 = client.pendingRequests.get(requestId);
      if (request2 != null) {
        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
        client.pendingRequests.remove(requestId);
        request2.fail(new RequestException2(3, "Timed out waiting for response"));
        client.cleanup();
      }
    }
  }

}
