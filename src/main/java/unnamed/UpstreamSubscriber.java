package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * WrappingSubscriber's observer of its upstream: values, the error and the completion go on to
 * the guard; when neither a value nor the end comes within the operator's timeout (from the
 * subscription or the last value), the upstream is dropped and the stream ends with a
 * TimeoutException, on the operator's scheduler.
 */
public final class UpstreamSubscriber implements ChannelSink {
    public final GuardedObserver4 downstream;
    public final WrappingSubscriber parent;
    public final CompositeDisposable handles = new CompositeDisposable();
    public final SourceFactory.Timer timer;
    public boolean done;

    public UpstreamSubscriber(GuardedObserver4 downstream, WrappingSubscriber parent) {
        this.downstream = downstream;
        this.parent = parent;
        this.timer = parent.scheduler.timer();
        handles.addChild(timer);
        downstream.onSubscribe((Startable) handles);
        arm();
    }

    private void arm() {
        timer.schedule(parent.timeout, () -> {
            if (finish()) {
                downstream.onError(new TimeoutException("No event within " + parent.timeout + " ms"));
            }
            return UnitValue.INSTANCE;
        });
    }

    private synchronized boolean finish() {
        if (done) {
            return false;
        }
        done = true;
        timer.cancel();
        return true;
    }

    @Override
    public void onSubscribe(Startable handle) {
        handles.addChild(handle);
    }

    @Override
    public void onResult(Object value) {
        synchronized (this) {
            if (done) {
                return;
            }
            timer.cancel();
        }
        downstream.onNext(value);
        arm();
    }

    @Override
    public void onError(Throwable error) {
        if (finish()) {
            downstream.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (finish()) {
            downstream.onComplete();
        }
    }
}
