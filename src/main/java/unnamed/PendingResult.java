package unnamed;

/** Play Core's pending result of a call to one of its services: its answer, once there. */
public interface PendingResult<T> extends java.util.concurrent.Future<T> {
}
