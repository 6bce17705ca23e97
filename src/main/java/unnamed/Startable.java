/*
 * A task that can be started and asked whether it was cancelled.
 */
package unnamed;

public interface Startable {
    boolean isCancelled();

    void start();
}
