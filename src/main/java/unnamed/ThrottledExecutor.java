package unnamed;

public final class ThrottledExecutor implements Source {
    public final Source source;
    public final Function1 mapper;

    public ThrottledExecutor(final Source observableEmitter,
                             final Function1 func) {
        this.source = observableEmitter;
        this.mapper = func;
    }

    @Override
    public void subscribe(final Observer2 observer) {
        // Throws ClassCastException unless the observer is a CombinedChannel.
        final CombinedChannel emitter = (CombinedChannel)observer;
        final ThrottledInnerObserver inner = new ThrottledInnerObserver(emitter);
        // inner is handed to the emitter before subscribing, so it is in place before the source
        // can emit.
        emitter.onSubscribe(inner);
        try {
            this.source.subscribe(new ThrottledSourceObserver(inner, this));
        } catch (final Throwable t) {
            // A throw from the source's subscribe goes to Rx.handleError with
            // ThrottledInnerErrorHandler(inner) instead of reaching the caller.
            Rx.handleError(t, new ThrottledInnerErrorHandler(inner));
        }
    }
}
