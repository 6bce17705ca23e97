/*
 * Subscribes the upstream on behalf of an incoming connection. A cancellable handle is created and
 * attached to the connection first. Upstream then receives a wrapper holding that handle and this
 * subscriber, whose scheduler function it can reach.
 */
package unnamed;

public final class GuardedSubscriber implements Subscription {

    public final Subscription upstream;
    public final Function0 scheduler;

    public GuardedSubscriber(Subscription upstream, Function0 scheduler) {
        this.upstream = upstream;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(Observer2 event) {
        Connection connection = (Connection) event;
        CancellableWrapper handle = new CancellableWrapper(connection);
        // Attaching the handle before the upstream call means it is already in place when the
        // catch below reports a failure through it.
        connection.setHandle(handle);

        try {
            upstream.subscribe(new Wrapper(handle, this));
        } catch (Throwable error) {
            // failures while subscribing upstream are routed to the handle's error handler
            AsyncUtils.reportError(error, new ErrorHandler(handle));
        }

    }

}
