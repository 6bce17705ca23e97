/*
 * Debounces a stream. Each result is held as the latest pending value and is delivered downstream
 * only if no newer result arrives within channel.timeout, because every new result cancels the
 * delivery scheduled on cancelToken. Completion cancels the pending timer, flushes any value still
 * pending, then signals done. An error cancels the pending delivery and forwards the error.
 * latestValue is the state shared between onResult and the scheduled actions, and it is updated
 * with compare-and-set loops.
 */
package unnamed;

public final class DeferredOperation
        implements ChannelSink {

    /**
     * Collects the upstream handles passed to release so they can be disposed together.
     */
    public final CompositeDisposable upstream;
    public final SourceFactory.Timer cancelToken;
    public final Subscriber downstream;
    public final TimeoutSource channel;
    /**
     * Holds the ValueHolder of the newest undelivered result, or null when nothing is pending.
     */
    public final AtomicBox latestValue;

    public DeferredOperation(
            CompositeDisposable _upstream, SourceFactory.Timer _cancelToken,
            Subscriber _downstream, TimeoutSource _channel) {
        upstream = _upstream;
        cancelToken = _cancelToken;
        downstream = _downstream;
        channel = _channel;
        latestValue = new AtomicBox<>(null);
    }

    @Override
    public void release(Startable data) {
        upstream.addChild(data);
    }

    @Override
    public void onError(final Throwable error) {
        // Cancels any scheduled delivery, so a pending value is never sent ahead of the error.
        cancelToken.cancel();

        final class HostFragment extends Lambda
                implements Function0<UnitValue> {
            @Override
            public Object invoke() {
                DeferredOperation.this.downstream.onError(error);
                return UnitValue.INSTANCE;
            }

            public HostFragment() {
                super(0);
            }
        }

        // Schedules the error delivery with zero delay on cancelToken instead of calling
        // downstream directly.
        Rx.runLater(cancelToken, 0L, new HostFragment(), 1, null);
    }

    @Override
    public void onResult(final Object data) {
        // A fresh holder per result lets the release action check by identity whether its value is
        // still the latest, even when equal values repeat.
        final ValueHolder holder = new ValueHolder<>(data);
        latestValue.delegate.set(holder);
        // Cancelling first means only the last result of a burst goes out. For example, with
        // timeout 300 and results at times 0 and 100, the first delivery is cancelled and only the
        // second is sent, at 400.
        cancelToken.cancel();

        final class ReleaseAction extends Lambda
                implements Function0<UnitValue> {
            @Override
            public Object invoke() {
                // Clears the pending value unless a newer one has replaced it
                AtomicBox ref = DeferredOperation.this.latestValue;
                Object curr;
                ValueHolder updated;
                do {
                    curr = ref.get();
                    updated = (ValueHolder) curr;
                    if (updated == holder) {
                        updated = null;
                    }
                } while (!ref.compareAndSet(curr, updated));

                // Sends the data this action was scheduled with, not whatever the box currently
                // holds.
                DeferredOperation.this.downstream.onResult(data);
                return UnitValue.INSTANCE;
            }

            public ReleaseAction() {
                super(0);
            }
        }

        cancelToken.scheduleAfter(channel.timeout, new ReleaseAction());
    }

    @Override
    public void onDone() {
        // Stops a delayed delivery so its pending value is flushed by the action below instead.
        cancelToken.cancel();

        final class CompleteAction extends Lambda
                implements Function0<UnitValue> {
            @Override
            public Object invoke() {
                AtomicBox ref = DeferredOperation.this.latestValue;
                Object curr;
                ValueHolder value;
                // Swaps the pending value out for null in one atomic step, so it is read and
                // cleared together.
                do {
                    curr = ref.get();
                    value = (ValueHolder) curr;
                } while (!ref.compareAndSet(curr, null));

                // A pending value is emitted before onDone, so the last result is not lost when
                // the stream completes inside the timeout window.
                if (value != null) {
                    DeferredOperation.this.downstream.onResult(value.value);
                }

                DeferredOperation.this.downstream.onDone();
                return UnitValue.INSTANCE;
            }

            public CompleteAction() {
                super(0);
            }
        }

        Rx.runLater(cancelToken, 0L, new CompleteAction(), 1, null);
    }
}
