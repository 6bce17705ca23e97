/*
 * Request body that carries a project id and its field list under the JSON keys fields and
 * projectId.
 */
package unnamed;

import java.util.List;

public final class ProjectFieldsRequest {

    @JsonName("fields")
    private final List<ProjectField> fields;
    @JsonName("projectId")
    private final int projectId;

    public ProjectFieldsRequest(List<ProjectField> list, int i) {
        this.fields = list;
        this.projectId = i;
    }
}
