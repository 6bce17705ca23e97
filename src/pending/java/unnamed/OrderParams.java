package unnamed;

/**
 * Request parameters; each JsonField names a key. preorder and vehicleTypeId may be null.
 */
public final class OrderParams {
    @JsonName("project_id")
    private final int projectId;
    @JsonName("preorder")
    private final Long preorder;
    @JsonName("vehicle_type_id")
    private final Integer vehicleTypeId;

    public OrderParams(int projectId, Long preorder, Integer vehicleTypeId) {
        this.projectId = projectId;
        this.preorder = preorder;
        this.vehicleTypeId = vehicleTypeId;
    }
}
