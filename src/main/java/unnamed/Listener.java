package unnamed;

/**
 * A listener a callback keeps in its list (TaskRunner) until it is removed.
 */
public interface Listener {
}
