package unnamed;

/**
 * The measurement session flag that SessionStateHolder holds (SessionSource); each read gives the
 * flag's value at that moment.
 */
public interface SessionState {
    long getState();
}
