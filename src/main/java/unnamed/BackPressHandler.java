package unnamed;

/**
 * A screen that takes the back press itself; false lets the activity (or the parent screen)
 * handle it.
 */
public interface BackPressHandler {
    boolean onBackPressed();

    /** Other name of onBackPressed, as the activity asks. */
    default boolean handleBackPressed() {
        return onBackPressed();
    }
}
