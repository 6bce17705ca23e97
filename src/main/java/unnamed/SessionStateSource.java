package unnamed;

/**
 * The main screen's component (MainFragment's presenter holder keeps one): its router, which is at
 * once the screen's task queue and the holder of the session state the root screen is chosen by.
 */
public interface SessionStateSource {
    TaskQueue2 getTaskQueue();

    Router getStateHolder();

    /** Other name of getStateHolder, as MainFragment calls it. */
    default Router getRouter() {
        return getStateHolder();
    }
}
