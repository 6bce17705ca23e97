package unnamed;

/**
 * Other name of javax.inject.Provider: gives an instance of T on each get().
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
