/*
 * Wraps a completion source. On each subscription the observer first gets a composite disposable,
 * an OnceDisposable built from this wrapper is added to it, and only then is the delegate
 * subscribed through a FinallyObserver that shares the same composite and connection.
 */
package unnamed;

public final class ListenerWrapper implements CompletionSource {

    public final CompletionSource delegate;
    public final Function0 scheduler;

    public ListenerWrapper(CompletionSource delegate, Function0 scheduler) {
        this.delegate = delegate;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(Observer2 observer) {
        final Connection connection = (Connection) observer;
        final CompositeDisposable disposables = new CompositeDisposable();
        // The observer gets the composite before the delegate is subscribed, so it can dispose it
        // before the delegate sends any signal.
        connection.onSubscribe(disposables);
        disposables.add(new OnceDisposable(this));
        Rx.subscribeSafely(delegate, new FinallyObserver(disposables, connection, this));
    }
}
