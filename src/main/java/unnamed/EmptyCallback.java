/*
 * A ResultCallback implementation that declares no members of its own.
 */
package unnamed;

public final class EmptyCallback implements Callbacks.ResultCallback {
    public EmptyCallback() {
    }
}
