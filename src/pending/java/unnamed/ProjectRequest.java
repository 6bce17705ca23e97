package unnamed;

public final class ProjectRequest {

    /**
     * Serialized under the JSON key project_id. It is fixed once the request is constructed.
     */
    @JsonName("project_id")
    private final int projectId;

    public ProjectRequest(int projectId) {
        this.projectId = projectId;
    }
}
