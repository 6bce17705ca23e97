package unnamed;

import java.util.List;

/**
 * ChainedAction's step: runs the sources of its list one after another. Each success moves on to
 * the next source; after the last one the sink completes. An error ends the chain at the sink, and
 * nothing more runs once the subscriber is cancelled.
 */
public final class ChainStepObserver implements EmitterSubscriber<Object> {
    public final AbstractSubscriber subscriber;
    public final AtomicCounter index;
    public final List sources;
    public final ChannelSink sink;

    public ChainStepObserver(AbstractSubscriber subscriber, AtomicCounter index, List sources, ChannelSink sink) {
        this.subscriber = subscriber;
        this.index = index;
        this.sources = sources;
        this.sink = sink;
    }

    @Override
    public void onSubscribe(Startable handle) {
        // The running step's handle is the one that a cancel of the subscriber starts.
        subscriber.exchangeHandle(handle);
    }

    @Override
    public void onSuccess(Object value) {
        if (subscriber.cancelled) {
            return;
        }
        int next = index.addAndGet(1);
        if (next >= sources.size()) {
            sink.onComplete();
        } else {
            AsyncUtils.subscribeNext((SingleSubscribeRunner) sources.get(next), this);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!subscriber.cancelled) {
            sink.onError(error);
        }
    }
}
