package unnamed;

/** The listener that a MainThreadDispatcher holds, for the work it posts to the main thread. */
public interface DispatchListener {
}
