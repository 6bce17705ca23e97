/*
 * Relays onNext, onError and onComplete to a ChannelSink until the cancelled flag is set. Each
 * terminal event first swaps the held handle for null and cancels, so any later events are
 * dropped.
 */
package unnamed;

public final class CancellableObserver3 extends AbstractSubscriber implements Subscriber {

    public final ChannelSink sink;

    public CancellableObserver3(ChannelSink sink) {
        this.sink = sink;
    }

    @Override
    public void onSubscribe(Startable startable) {
        // Whatever exchangeHandle returns for the new handle is started, if it is not null.
        Startable startable2 = exchangeHandle(startable);
        if (startable2 != null) {
            startable2.start();
        }
    }

    @Override
    public void onError(Throwable th) {
        if (!cancelled) {
            Startable startable = exchangeHandle(null);
            try {
                cancel();
                sink.onError(th);
            } finally {
                if (startable != null) {
                    startable.start();
                }
            }
        }
    }

    @Override
    public void onNext(Object obj) {
        if (!cancelled) {
            sink.onNext(obj);
        }
    }

    @Override
    public void onComplete() {
        if (!cancelled) {
            Completable completable = sink;
            Startable startable = exchangeHandle(null);
            try {
                cancel();
                completable.onComplete();
            } finally {
                if (startable != null) {
                    startable.start();
                }
            }
        }
    }

}
