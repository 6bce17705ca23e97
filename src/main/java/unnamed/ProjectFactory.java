/*
 * Constructor reference of arity one: invoke wraps the given Project in a new ProjectChanged
 * action, and INSTANCE holds a ready-made reference.
 */
package unnamed;

public final class ProjectFactory extends FunctionReferenceImpl implements Function1<Project, ProxySettingsStore.Action.ProjectChanged> {

    public static final ProjectFactory INSTANCE = new ProjectFactory();

    public ProjectFactory() {
        super(1, ProxySettingsStore.Action.ProjectChanged.class, "<init>", "<init>(Lru/syrelio/data/project/Project;)V", 0);
    }

    public final ProxySettingsStore.Action.ProjectChanged invoke(Project p1) {
        return new ProxySettingsStore.Action.ProjectChanged(p1);
    }
}
