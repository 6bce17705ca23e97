package unnamed;

/** A named store of values kept for a context. */
public interface DataStore {
}
