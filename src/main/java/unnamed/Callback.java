/*
 * Listener with a single no-argument completion hook, onComplete.
 */
package unnamed;

public interface Callback {

    void onComplete();
}
