/*
 * A source that takes a list of single-step runners: it gives the observer a fresh subscriber,
 * completes at once when the list is empty, and otherwise subscribes to the first runner with a
 * ChainStepObserver holding the subscriber, a counter, the list and the sink.
 */
package unnamed;

import java.util.List;

public final class ChainedAction implements SubscribableSource {
    public final Iterable items;

    public ChainedAction(Iterable iterable) {
        this.items = iterable;
    }

    @Override
    public void subscribe(Observer2 observer) {
        ChannelSink sink = (ChannelSink) observer;
        AbstractSubscriber subscriber = new AbstractSubscriber();
        sink.onSubscribe(subscriber);
        // The iterable is copied into a list first so it can be checked for emptiness and indexed.
        List list = CollectionUtils.toList(this.items);
        if (list.isEmpty()) {
            sink.onComplete();
        } else {
            AtomicCounter tasks = new AtomicCounter(0, 1);
            ChainStepObserver stepObserver = new ChainStepObserver(subscriber, tasks, list, sink);
            // Only item 0 is subscribed here, and the cast needs it to be a SingleSubscribeRunner.
            AsyncUtils.subscribeNext((SingleSubscribeRunner) list.get(0), stepObserver);
        }
    }
}
