package unnamed;

/**
 * Represents an operation that accepts a single state.
 *
 * @param <StateT> type of the state
 */
public interface StateConsumer<StateT> {

    /**
     * Operates on the given state.
     *
     * @param state The state.
     */
    void accept(StateT state);

}
