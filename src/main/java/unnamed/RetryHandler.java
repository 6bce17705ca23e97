package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A retry's state (ErrorRecoveryHandler's): the downstream that gets the error when no retry
 * follows, the retry predicate, and the count of failed attempts so far.
 */
public final class RetryHandler {
    public final ErrorSink downstream;
    public final Function2<Integer, Throwable, Boolean> predicate;
    public final AtomicInteger attempts = new AtomicInteger();

    public RetryHandler(Subscriber<?> downstream, Function2<Integer, Throwable, Boolean> predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }
}
