package unnamed;

public final class SafeTaskRunner implements CompletionSource {
    public final Function1 handler;
    public final CompletionSource upstream;

    public SafeTaskRunner(CompletionSource completionSource, Function1 function1) {
        this.upstream = completionSource;
        this.handler = function1;
    }

    @Override
    public void subscribe(Observer2 observer2) {
        CombinedChannel observer = (CombinedChannel) observer2;
        ObserverWrapper disposable = new ObserverWrapper(observer);
        // The observer gets its disposable before upstream is subscribed. A synchronous failure
        // below can therefore still be routed through it.
        observer.onSubscribe(disposable);
        try {
            this.upstream.subscribe(new MappingObserver(disposable, this));
        } catch (Throwable th) {
            AsyncUtils.reportError(th, new ErrorHandler3(disposable));
        }
    }
}
