/*
 * Function object that wraps a Project in a new SettingsViewModel.Action.ProjectChanged. A shared
 * instance is provided, and the constructor reference is described to the superclass.
 */
package unnamed;

public final class ProjectWrapperFactory extends FunctionReferenceImpl implements Function1<Project, SettingsViewModel.Action.ProjectChanged> {
    public static final ProjectWrapperFactory instance = new ProjectWrapperFactory();

    public ProjectWrapperFactory() {
        super(1, SettingsViewModel.Action.ProjectChanged.class, "<init>", "<init>(Lru/syrelio/data/project/Project;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Project p1 = (Project) o;
        return new SettingsViewModel.Action.ProjectChanged(p1);
    }
}
