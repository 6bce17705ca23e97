// Stand-in for a library's promise as its callback runner reads it: the result once set, null
// while there is none; only what the project's copies call.
package unnamed;

public final class AsyncPromise {
    /** Told of the promise's result, or that it has none. */
    public interface Callback {
        void onValue(Object value);

        void onEmpty();
    }

    public volatile Object result;
}
