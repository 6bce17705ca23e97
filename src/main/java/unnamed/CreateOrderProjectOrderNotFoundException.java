package unnamed;

/** The picked address belongs to no project that takes orders (unknown or inactive). */
public final class CreateOrderProjectOrderNotFoundException extends RuntimeException {
    public final int projectId;

    public CreateOrderProjectOrderNotFoundException(int projectId) {
        super("No active project " + projectId);
        this.projectId = projectId;
    }
}
