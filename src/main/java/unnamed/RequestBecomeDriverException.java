package unnamed;

/**
 * The picked address lies in a project that takes no client orders, only drivers' registrations:
 * the pickup screen offers to become a driver there.
 */
public final class RequestBecomeDriverException extends RuntimeException {
    public final Project project;

    public RequestBecomeDriverException(Project project) {
        super("Project " + project.id + " registers drivers only");
        this.project = project;
    }
}
