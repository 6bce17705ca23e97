package unnamed;

/**
 * The source's values published through a subject that subjectFactory makes: subscribers join the
 * subject, and the source itself is subscribed once, on connect. Disposing the connection leaves
 * the source, and the next subscribers and connection start with a new subject.
 */
public final class PublishedSource<T> implements ValueObservable<T> {
    public final SubscribableSource<? extends T> source;
    public final Function0 subjectFactory;
    private final Object lock = new Object();
    private Observable2<T> subject;
    private CompositeDisposable connection;

    public PublishedSource(SubscribableSource<? extends T> source, Function0 subjectFactory) {
        this.source = source;
        this.subjectFactory = subjectFactory;
    }

    @SuppressWarnings("unchecked")
    private Observable2<T> subjectLocked() {
        if (subject == null) {
            subject = (Observable2<T>) subjectFactory.invoke();
        }
        return subject;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super T> observer) {
        Observable2<T> current;
        synchronized (lock) {
            current = subjectLocked();
        }
        current.subscribe(observer);
    }

    /** Connects the source to the subject unless it is connected; onConnect gets the connection. */
    @Override
    public void subscribe(Function1<? super Startable, UnitValue> onConnect) {
        final Observable2<T> current;
        final CompositeDisposable opened;
        boolean connect;
        synchronized (lock) {
            current = subjectLocked();
            connect = connection == null;
            if (connect) {
                connection = new CompositeDisposable();
            }
            opened = connection;
        }
        if (connect) {
            opened.addChild(new Startable() {
                private volatile boolean started;

                @Override
                public boolean isCancelled() {
                    return started;
                }

                @Override
                public void start() {
                    started = true;
                    synchronized (lock) {
                        if (connection == opened) {
                            connection = null;
                            subject = null;
                        }
                    }
                }
            });
        }
        onConnect.invoke(opened);
        if (connect) {
            Rx.subscribe(source, new RefCountObserver(opened, current));
        }
    }
}
