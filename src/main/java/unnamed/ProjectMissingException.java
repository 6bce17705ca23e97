package unnamed;

/**
 * The free-order feed's error when the settings name no project: OrdersPresenter's reducer stores
 * it on a ProjectLoaded event without a project, and the screen shows it as its error state.
 */
public final class ProjectMissingException extends IllegalStateException {
    public ProjectMissingException() {
        super("No project selected");
    }
}
