/*
 * Passes values to the sink until cancelled is set, and holds one upstream handle. On an error or
 * completion it takes the handle out, calls its own start(), tells the sink, and starts the taken
 * handle last. Replacing the handle through add starts the one it replaced, so at most one is
 * held.
 */
package unnamed;

/**
 * FlowSubscriber's guard over its sink: each snapshot (onValue) goes on while not disposed; a
 * failure ends the stream; add holds the listener's registration, which disposing removes.
 */
public final class SinkRegistration extends AbstractSubscriber implements Subscriber {
    public final ChannelSink sink;

    public SinkRegistration(ChannelSink sink) {
        this.sink = sink;
    }

    public void add(Startable handle) {
        // A second onSubscribe swaps in the new handle and starts the first one here.
        Startable old = exchangeHandle(handle);
        if (old != null) {
            old.start();
        }
    }

    @Override
    public void onSubscribe(Startable handle) {
        add(handle);
    }

    public void onValue(Object value) {
        onNext(value);
    }

    @Override
    public void onNext(Object value) {
        if (!cancelled) {
            sink.onNext(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!cancelled) {
            // The handle is cleared before the sink is told, and the finally block starts it even
            // when sink.onError throws.
            Startable old = exchangeHandle(null);
            try {
                start();
                sink.onError(error);
            } finally {
                if (old != null) {
                    old.start();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (!cancelled) {
            // Same order as onError, so the sink's onComplete cannot leave the handle running.
            Startable old = exchangeHandle(null);
            try {
                start();
                sink.onComplete();
            } finally {
                if (old != null) {
                    old.start();
                }
            }
        }
    }
}
