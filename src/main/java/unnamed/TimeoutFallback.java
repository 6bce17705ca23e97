package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * What a timed-out stream does (RetryingObservable): the subscriber leaves the source and goes on
 * with the fallback's values, or, without a fallback, ends with a TimeoutException.
 */
public final class TimeoutFallback extends Lambda implements Function0 {
    public final SafeDelegatingObserver handle;
    public final RetryingObservable owner;

    public TimeoutFallback(SafeDelegatingObserver handle, RetryingObservable owner) {
        super(0);
        this.handle = handle;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        Stream fallback = owner.fallback;
        if (fallback == null) {
            handle.onError(new TimeoutException("No value within " + owner.timeoutMillis + " ms"));
            return UnitValue.INSTANCE;
        }
        // The fallback's handle replaces the source's one, which is disposed by the exchange.
        fallback.subscribe(new ChannelSink() {
            @Override
            public void onSubscribe(Startable upstream) {
                handle.onSubscribe(upstream);
            }

            @Override
            public void onNext(Object value) {
                handle.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                handle.onError(error);
            }

            @Override
            public void onComplete() {
                handle.onComplete();
            }
        });
        return UnitValue.INSTANCE;
    }
}
