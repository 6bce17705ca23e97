package unnamed;

/**
 * A node or run of the constraint solver copies' dependency graph, told when a node it follows
 * has changed.
 */
public interface Updatable {
    void update(Updatable node);
}
