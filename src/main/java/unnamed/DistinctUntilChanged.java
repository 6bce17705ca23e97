/*
 * Forwards elements downstream but drops each one whose key, computed by operator.mapper, the
 * operator.scheduler function judges equal to the key of the element just before it. The previous
 * element is kept in lastValue, which starts at NoValue so the first element skips the comparison
 * and is always passed on. Errors and completion go straight to the same downstream subscriber.
 */
package unnamed;

public final class DistinctUntilChanged implements ChannelSink, CombinedCallbacks {

    public final Subscriber downstream;
    public final SafeSubscriberWrapper operator;
    public final Subscriber terminalDownstream;
    public final ValueHolder<Object> lastValue;

    public DistinctUntilChanged(Subscriber downstream, SafeSubscriberWrapper operator) {
        super();
        this.downstream = downstream;
        this.operator = operator;
        this.terminalDownstream = downstream;
        this.lastValue = new ValueHolder<>(NoValue.INSTANCE);
    }

    @Override
    public void onSubscribe(Startable subscription) {
        this.downstream.onSubscribe(subscription);
    }

    @Override
    public void onNext(Object element) {
        ValueHolder<Object> lastValue = this.lastValue;
        Object previous = lastValue.value;
        // The element is stored before the comparison, so the next call compares against it even
        // when it is dropped or the comparison throws.
        lastValue.value = element;
        try {
            if (previous != NoValue.INSTANCE) {
                SafeSubscriberWrapper operator = this.operator;
                // Skip the element when its key equals the previous element's key
                if ((Boolean) operator.scheduler.invoke(operator.mapper.invoke(previous), this.operator.mapper.invoke(element))) {
                    return;
                }
            }
        } catch (Throwable error) {
            // A throwing key or comparison function turns the element into an onError call, and
            // the element itself is not forwarded.
            this.downstream.onError(error);
            return;
        }
        this.downstream.onNext(element);
    }

    @Override
    public void onError(Throwable error) {
        this.terminalDownstream.onError(error);
    }

    @Override
    public void onComplete() {
        this.terminalDownstream.onComplete();
    }
}
