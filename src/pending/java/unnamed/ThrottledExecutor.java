package unnamed;

public final class ThrottledExecutor implements ua0 {
    public final ua0 source;
    public final Function1 mapper;

    public ThrottledExecutor(final ua0 observableEmitter,
                             final Function1 func) {
        this.source = observableEmitter;
        this.mapper = func;
    }

    @Override
    public void Y(final su observer) {
        // Throws ClassCastException unless the observer is a wa0.
        final wa0 emitter = (wa0)observer;
        final p90 inner = new p90(emitter);
        // inner is handed to the emitter before subscribing, so it is in place before the source
        // can emit.
        emitter.P(inner);
        try {
            this.source.Y(new r90(inner, this));
        } catch (final Throwable t) {
            // A throw from the source's Y goes to ac.Y with q90(inner) instead of reaching the
            // caller.
            ac.Y(t, new q90(inner));
        }
    }
}
