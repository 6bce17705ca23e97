package unnamed;

/**
 * Passes a project that registers drivers (ONLY_DRIVERS_REGISTRATION, FULL_ACTIVE); for another one
 * no pages are loaded and the screen stays on its information step.
 */
public final class PagesResultFilter extends Lambda implements Function1<Project, Boolean> {
    public static final PagesResultFilter INSTANCE = new PagesResultFilter();

    public PagesResultFilter() {
        super(1);
    }

    public Boolean invoke(Project project) {
        return project.status == Project.ProjectStatus.ONLY_DRIVERS_REGISTRATION || project.status == Project.ProjectStatus.FULL_ACTIVE;
    }
}
