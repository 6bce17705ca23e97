package unnamed;

/**
 * A stream with no values: each subscriber is told at once that it completed.
 */
@SuppressWarnings("rawtypes")
public final class EmptySource implements Observable {
    public static final EmptySource INSTANCE = new EmptySource();
    public static final EmptySource EMPTY = INSTANCE;

    private EmptySource() {
    }

    @Override
    public void subscribe(Observer2 subscriber) {
        SubscriptionHolder observer = (SubscriptionHolder) subscriber;
        Disposable handle = Disposables.flag();
        observer.onSubscribe((Startable) handle);
        if (!handle.isDisposed()) {
            observer.onComplete();
        }
    }
}
