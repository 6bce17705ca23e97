/*
 * Relays stream events to an Observable2 and decides what happens to the subscription handle. On
 * onSubscribe, when Rx.isSubscribable(upstream) holds, the handle goes to the onResult callback.
 * Otherwise the handle is disposed at once.
 */
package unnamed;

public final class DelegatingSubscriber3 implements ChannelSink, ResultSource {
    public final Observable2 upstream;
    public final Function1 onResult;
    public final Observable2 sink;

    public DelegatingSubscriber3(Observable2 upstream, Function1 onResult) {
        this.upstream = upstream;
        this.onResult = onResult;
        // sink is the same object as upstream, so onNext, onError and onComplete all forward to
        // that one observable.
        this.sink = upstream;
    }

    @Override
    public void onSubscribe(Disposable handle) {
        if (Rx.isSubscribable(this.upstream)) {
            Function1 onResult = this.onResult;
            // A null callback leaves the handle untouched, though the handle is still not disposed
            // on this branch.
            if (onResult != null) {
                UnitValue result = (UnitValue) onResult.invoke(handle);
            }
        } else {
            handle.dispose();
        }
    }

    @Override
    public void onError(Throwable value) {
        this.sink.onError(value);
    }

    @Override
    public void onNext(Object value) {
        this.sink.onNext(value);
    }

    @Override
    public void onComplete() {
        sink.onComplete();
    }
}
