/*
 * Forwards events from an upstream source to a ChannelSink and drops them once cancelled is set.
 * The stored Startable handle is swapped through exchangeHandle on subscribe and on each terminal
 * event.
 */
package unnamed;

public final class ForwardingCallListener extends AbstractSubscriber implements Subscriber {

    public final ChannelSink downstream;

    public ForwardingCallListener( ChannelSink downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe( Startable handle) {
        // Storing the new handle returns the old one, which is started rather than discarded.
        Startable previousHandle = exchangeHandle(handle);
        if (previousHandle != null) previousHandle.start();
    }

    @Override
    public void onError( Throwable e) {

        if (cancelled) return;

        Startable sub = exchangeHandle(null);
        try {
            start();
            downstream.onError(e);
        } finally {
            // The detached handle is started in finally, so it runs even when the downstream
            // throws.
            if ((sub != null)) sub.start();
        }
    }

    @Override
    public void onNext( Object t) {

        if (cancelled) return;

        downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        Completable listener = this.downstream;

        if (cancelled) return;

        Startable sub = exchangeHandle(null);
        try {
            start();
            listener.onComplete();
        } finally {
            if ((sub != null)) sub.start();
        }
    }
}
