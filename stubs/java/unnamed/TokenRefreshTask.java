// Stand-in for the task UserAgentCollector queues once its call is started: tells the stream's
// observer that the call is open.
package unnamed;

public final class TokenRefreshTask implements Runnable {
    public final CallStream.TokenCallbacks callbacks;

    public TokenRefreshTask(CallStream.TokenCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        callbacks.onOpen();
    }
}
