package unnamed;

/** Holds the type of a callback that takes a result (EmptyCallback is one that does nothing). */
public final class Callbacks {
    private Callbacks() {
    }

    public interface ResultCallback {
    }
}
