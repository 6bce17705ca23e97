package unnamed;

/**
 * A single's outcome without its value (an ignoreElement): completes when the single succeeds, or
 * ends with its error. The free-order presenter runs its driver-state and news-read calls so.
 */
public final class ObservableWrapper extends CompletableSource {
    public final Publisher<? super Observer2> single;

    public ObservableWrapper(Publisher<? super Observer2> single) {
        this.single = single;
    }

    @Override
    public void subscribe(final Observer2 observer) {
        single.subscribe(new Outcome(observer));
    }

    private final class Outcome implements Connection, SuccessListener<Object> {
        private final Observer2 downstream;

        Outcome(Observer2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Startable handle) {
            downstream.onSubscribe(handle);
        }

        @Override
        public void onSuccess(Object value) {
            ObservableWrapper.this.complete(downstream);
        }

        @Override
        public void onComplete() {
            ObservableWrapper.this.complete(downstream);
        }

        @Override
        public void onError(Throwable error) {
            fail(downstream, error);
        }
    }
}
