package unnamed;

/**
 * A screen that shows the states of one presenter or view model: each new state is handed to
 * render.
 */
public interface StateView<State> {
    void render(State state);
}
