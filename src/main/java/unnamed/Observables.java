package unnamed;

/**
 * What the app's operators (FlowKt) leave to their callers: an observer as the ChannelSink
 * that they cast it to, and the recovery that goes on with another stream.
 */
public class Observables {
    protected Observables() {
    }

    /**
     * On an error, the values of the stream that the handler makes of it (onErrorResumeNext;
     * FlowKt turns an error into one value only, with catchErrors).
     */
    public static <T> Observable<T> onErrorResumeNext(SubscribableSource<? extends T> source, Function1 handler) {
        return new ErrorHandlingWrapper(source, handler);
    }

    /**
     * The downstream as a ChannelSink, the observer that the app's operators take: itself
     * where it is one, else one that passes its events on.
     */
    @SuppressWarnings("unchecked")
    public static <T> ChannelSink<T> sink(final SubscriptionHolder<? super T> downstream) {
        if (downstream instanceof ChannelSink) {
            return (ChannelSink<T>) downstream;
        }
        return new Forward<T>(downstream) {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }
        };
    }

    /** Passes all events on to the downstream; subclasses change what they need. */
    abstract static class Forward<T> implements ChannelSink<T> {
        final SubscriptionHolder<? super T> downstream;

        Forward(SubscriptionHolder<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public abstract void onSubscribe(Startable handle);

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
