/*
 * Subscribes to source with a subscriber that hands the handle straight downstream, so cancelling
 * reaches source. A value becomes onComplete and an error is passed on.
 */
package unnamed;

/** A single-result source as a completion: its value is dropped, its error passed on. */
public final class IgnoreResultSource implements Publisher<Observer2> {
    public final Publisher<Observer2> source;

    public IgnoreResultSource(Publisher<Observer2> source) {
        this.source = source;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // The observer must be a Connection, or this cast throws ClassCastException.
        final Connection downstream = (Connection) observer;
        source.subscribe(new SingleSubscriber<Object>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onSuccess(Object value) {
                downstream.onComplete();
            }

            @Override
            public void onError(Throwable error) {
                downstream.onError(error);
            }
        });
    }
}
