package unnamed;

/**
 * Has no members of its own beyond Observable2 (an EventSubject under another name).
 */
public interface TypedSupplier<T> extends EventSubject<T> {}
