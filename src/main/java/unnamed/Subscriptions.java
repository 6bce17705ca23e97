/*
 * Builds the completable as a two-stage chain. The downstream observer gets one shared
 * CompositeDisposable as its handle before anything is subscribed. The upstream handle and, later,
 * the mapped completable's handle are both added to that composite. Each terminal signal is passed
 * on only while the composite is not cancelled, so disposing it silences whichever stage is
 * running.
 */
package unnamed;

/** Completables made of single-result sources (the free-order presenter's news chain). */
public final class Subscriptions {
    private Subscriptions() {
    }

    /**
     * For the value of source (a source of at most one value) the completable that mapper makes of
     * it; completes at once when source ends empty, and passes on the first error.
     */
    public static Subscription subscribeWith(Publisher<? super Observer2> source, Function1 mapper) {
        return new MappedCompletion(source, mapper);
    }

    static final class MappedCompletion extends CompletableSource {
        final Publisher<? super Observer2> source;
        final Function1 mapper;

        MappedCompletion(Publisher<? super Observer2> source, Function1 mapper) {
            this.source = source;
            this.mapper = mapper;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void subscribe(final Observer2 observer) {
            // Both stages' handles land in this one composite, so the single handle the observer
            // holds cancels the upstream and the inner completable alike.
            final CompositeDisposable handles = new CompositeDisposable();
            // The handle goes out before source is subscribed, so the observer can cancel before
            // any upstream callback arrives.
            observer.onSubscribe((Startable) handles);
            source.subscribe(new CombinedChannel<Object>() {
                @Override
                public void onSubscribe(Startable handle) {
                    handles.addChild(handle);
                }

                @Override
                public void onSuccess(Object value) {
                    Publisher<Observer2> next;
                    try {
                        // A throw from mapper, or a result that is not a Publisher (the cast
                        // fails), goes to onError below instead of escaping subscribe.
                        next = (Publisher<Observer2>) mapper.invoke(value);
                    } catch (Throwable error) {
                        // This calls this channel's own onError, so the cancellation check there
                        // applies to mapper failures too.
                        onError(error);
                        return;
                    }
                    next.subscribe(new Connection() {
                        @Override
                        public void onSubscribe(Startable handle) {
                            handles.addChild(handle);
                        }

                        @Override
                        public void onComplete() {
                            // Completion of the mapped completable completes the whole chain,
                            // unless the observer has disposed by then.
                            if (!handles.isCancelled()) {
                                MappedCompletion.this.complete(observer);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (!handles.isCancelled()) {
                                fail(observer, error);
                            }
                        }
                    });
                }

                @Override
                public void onComplete() {
                    // An upstream that ends with no value never reaches mapper; the chain
                    // completes directly.
                    if (!handles.isCancelled()) {
                        MappedCompletion.this.complete(observer);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (!handles.isCancelled()) {
                        fail(observer, error);
                    }
                }
            });
        }
    }
}
