/*
 * Pushes each element of an iterable to a subscriber and then completes, stopping early if the
 * subscriber cancels.
 */
package unnamed;

import java.util.Iterator;

public final class IterableEmitter implements SubscribableSource {
    public final Iterable items;

    public IterableEmitter(Iterable iterable) {
        items = iterable;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // Assumes the observer is a ChannelSink, so any other observer type throws
        // ClassCastException.
        ChannelSink sink = (ChannelSink) observer;
        CancellationFlag flag = new CancellationFlag();
        sink.attachCancellation(flag);
        // The flag is checked after attaching and again after each item, so a cancel raised during
        // onNext stops emission and skips complete.
        if (!flag.cancelled) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                sink.onNext(iterator.next());
                if (flag.cancelled) {
                    return;
                }
            }
            sink.complete();
        }
    }
}
