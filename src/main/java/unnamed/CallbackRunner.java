/*
 * Runnable that hands an AsyncPromise's result to a callback when it runs: a null result calls
 * onEmpty, and any other result calls onValue.
 */
package unnamed;

public final class CallbackRunner implements Runnable {
    public final AsyncPromise asyncPromise;
    public final AsyncPromise.Callback callback;

    public CallbackRunner(AsyncPromise asyncPromise2, AsyncPromise.Callback atomicCallback) {
        this.asyncPromise = asyncPromise2;
        this.callback = atomicCallback;
    }

    @Override
    public final void run() {
        // The result is read when run executes, not at construction, so a result set after this
        // runner was built is still seen.
        Object obj = this.asyncPromise.result;
        if (obj == null) {
            this.callback.onEmpty();
            return;
        }
        try {
            this.callback.onValue(obj);
        } catch (RuntimeException e) {
            this.callback.onEmpty();
            throw e;
        }
    }
}
