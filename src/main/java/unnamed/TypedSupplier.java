package unnamed;

/**
 * Has no members of its own beyond Observable2.
 */
public interface TypedSupplier<T> extends Observable2<T> {}
