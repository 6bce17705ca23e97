/*
 * Maps each selected Country to a ProjectChanged event. When the choice is Country.Auto and the
 * current project forces client geolocation, it first notifies the screen's router. A null project
 * skips that notification.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectChangedMapper extends Lambda implements Function1<Country, ProjectScreen.Events.ProjectChanged> {
    public final ProjectScreen owner;

    public ProjectChangedMapper(ProjectScreen h) {
        super(1);
        this.owner = h;
    }

    @Override
    public Object invoke(Object country) {
        if (Intrinsics.areEqual(country, Country.Auto.instance)) {
            Project project = this.owner.projectStore.getProject();
            if (project != null && project.isClientGeolocationForced) {
                owner.router.onGeolocationForced();
            }
        }
        return new ProjectScreen.Events.ProjectChanged((Country)country);
    }
}
