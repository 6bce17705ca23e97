package unnamed;

/**
 * The backend's answer to an order request (order/create): the new order's id and its project.
 */
public final class OrderCreatedDto {
    @JsonName("id")
    private int id;

    @JsonName("project_id")
    private int projectId;

    public final int getId() {
        return this.id;
    }

    public final int getProjectId() {
        return this.projectId;
    }
}
