/*
 * Four boolean state queries: ready, active, visible and enabled.
 */
package unnamed;

public interface Flags {
    boolean isReady();

    boolean isActive();

    boolean isVisible();

    boolean isEnabled();
}
