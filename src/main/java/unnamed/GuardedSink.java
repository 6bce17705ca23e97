/*
 * Subscriber that keeps the handle given to onSubscribe and forwards errors and completion to an
 * upstream connection. On a terminal event it takes the held handle out, calls its own start,
 * forwards the event, and then starts the taken handle in a finally block. That handle is started
 * even if forwarding throws. Events that arrive once cancelled is set are dropped.
 */
package unnamed;

public final class GuardedSink extends AbstractSubscriber implements ChannelHandler {
    public final Connection upstream;
    
    public GuardedSink(Connection upstream) { super();
        this.upstream = upstream;
    }
    
    @java.lang.Override 
    public void onSubscribe(Startable handle) {
        // The exchange returns whatever handle was held before, and that handle, if any, is
        // started.
        Startable it = exchangeHandle(handle);
        if (it != null) {
            it.start();
        }
    }
    
    @java.lang.Override 
    public void onError(Throwable th) {
        if (cancelled) {
            return;
        }
        
        Startable handle = exchangeHandle(null);
        try {
            start();
            upstream.onError(th);
        } finally {
            if (handle != null) {
                handle.start();
            }
        }
    }
    
    @java.lang.Override 
    public void onComplete() {
        Completable sub = upstream;
        
        if (cancelled) {
            return;
        }
        
        Startable handle = exchangeHandle(null);
        try {
            start();
            sub.onComplete();
        } finally {
            if (handle != null) {
                handle.start();
            }
        }
    }
}
