package unnamed;

/**
 * Posted by RetryInterceptor 10 s after a sign-out was scheduled: the next stream failure may
 * schedule one again.
 */
public final class RetryResetTask implements Runnable {
    public final RetryInterceptor interceptor;

    public RetryResetTask(RetryInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void run() {
        interceptor.retryScheduled.set(false);
    }
}
