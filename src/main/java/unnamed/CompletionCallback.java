/*
 * Single no-argument callback with no result.
 */
package unnamed;

public interface CompletionCallback {

    void onComplete();
}
