package unnamed;

/**
 * Other name of TaskQueue2, the navigation queue of a screen, with the names its callers use:
 * navigateTo and dispatch open a screen (enqueue), navigateBack and goBack go back one (clear).
 */
public interface EventChannel extends TaskQueue2 {
    default void navigateTo(BaseFragment screen) {
        enqueue(screen);
    }

    default void dispatch(BaseFragment screen) {
        enqueue(screen);
    }

    default void navigateBack() {
        clear();
    }

    default void goBack() {
        clear();
    }
}
