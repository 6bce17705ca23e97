/*
 * Forwards items from one source to a downstream subscriber while a shared countdown stays
 * positive. It completes the downstream once the count reaches zero, either after the last allowed
 * item or at subscription if the count is already zero. Incoming subscription handles are swapped
 * into the shared disposables holder, and any handle they replace is started.
 */
package unnamed;

public final class ObserverSubscriber implements ChannelSink, CombinedCallbacks {
    public final AbstractSubscriber disposables;
    public final Subscriber downstream;
    public final AtomicCounter wip;

    public final Subscriber upstreamCompleter;

    public ObserverSubscriber(AbstractSubscriber subscriber, AtomicCounter counter, Subscriber subscriber2) {
        disposables = subscriber;
        wip = counter;

        // downstream and upstreamCompleter are the same subscriber, so items and terminal signals
        // reach one target.
        downstream = subscriber2;
        upstreamCompleter = subscriber2;
    }

    @Override
    public void onComplete() {
        upstreamCompleter.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        upstreamCompleter.onError(t);
    }

    @Override
    public void onNext(Object obj) {
        // Passes items on while the counter is positive and completes after the last one.
        int flag = wip.value.get();

        // For example, with the counter at 2, the first item lowers it to 1 and is forwarded, and
        // the second lowers it to 0, is forwarded, then completes. Later items are dropped.
        if (flag > 0) {
            boolean result = wip.addAndGet(-1) == 0;

            downstream.onNext(obj);

            if (result) {
                upstreamCompleter.onComplete();
            }
        }
    }

    @Override
    public void onSubscribe(Startable handle) {
        // exchangeHandle hands back the handle this one replaced, and that replaced handle is then
        // started.
        Startable instance = disposables.exchangeHandle(handle);

        if (instance != null) {
            instance.start();
        }

        int flag = wip.value.get();

        // With a zero budget, no item can pass, so the subscriber completes right away.
        if (flag == 0) {
            upstreamCompleter.onComplete();
        }
    }
}
