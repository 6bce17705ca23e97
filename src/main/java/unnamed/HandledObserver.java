package unnamed;

/**
 * RecoveringSource's observer of its source: a value is turned by the source's handler into a
 * one-result source (value, nothing or an error, as PaymentResultMapper gives), whose outcome goes
 * to the emitter; the source's own completion and error go there as they are.
 */
public final class HandledObserver implements CombinedChannel, Connection {
    public final CancellableObserver2 emitter;
    public final RecoveringSource parent;

    public HandledObserver(CancellableObserver2 emitter, RecoveringSource parent) {
        this.emitter = emitter;
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Startable handle) {
        emitter.onSubscribe(handle);
    }

    @Override
    public void attach(Startable handle) {
        onSubscribe(handle);
    }

    @Override
    public void onSuccess(Object value) {
        Publisher next;
        try {
            next = (Publisher) parent.handler.invoke(value);
        } catch (Throwable error) {
            emitter.onError(error);
            return;
        }
        Rx.subscribeSafely(next, new Inner(emitter));
    }

    @Override
    public void onError(Throwable error) {
        emitter.onError(error);
    }

    @Override
    public void onComplete() {
        emitter.onComplete();
    }

    /** The mapped source's observer: its handle replaces the first one in the emitter. */
    static final class Inner implements CombinedChannel, Connection {
        final CancellableObserver2 emitter;

        Inner(CancellableObserver2 emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSubscribe(Startable handle) {
            emitter.onSubscribe(handle);
        }

        @Override
        public void attach(Startable handle) {
            onSubscribe(handle);
        }

        @Override
        public void onSuccess(Object value) {
            emitter.onSuccess(value);
        }

        @Override
        public void onError(Throwable error) {
            emitter.onError(error);
        }

        @Override
        public void onComplete() {
            emitter.onComplete();
        }
    }
}
