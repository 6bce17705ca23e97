package unnamed;

import java.util.List;

/**
 * The registration form of a project as driver/registration answers it: its pages (sections), each
 * with its fields and their kept values.
 */
public final class ProjectResponse {
    public final List<FormSection> sections;

    public ProjectResponse(List<FormSection> sections) {
        this.sections = sections;
    }
}
