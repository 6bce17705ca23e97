package unnamed;

/**
 * The measurement session flags that SessionStateHolder holds (SessionSource); each read gives the
 * flag's value at that moment.
 */
public interface SessionState {
    long getState();

    long getValue();
}
