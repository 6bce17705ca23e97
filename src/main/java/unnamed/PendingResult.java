package unnamed;

/** Play Core's pending result of a call to one of its services. */
public interface PendingResult<T> {
}
