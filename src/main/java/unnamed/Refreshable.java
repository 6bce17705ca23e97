package unnamed;

/** A view that can be asked to show its content anew (CallbackAction's kind 0). */
public interface Refreshable {
    void refresh();

    /** DeferredRefresh's form (it passes true); these views refresh one way only. */
    default void refresh(boolean force) {
        refresh();
    }
}
