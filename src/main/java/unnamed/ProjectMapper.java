/*
 * A function reference to the ProjectLoaded constructor: invoke wraps each Project in a new
 * ProjectLoaded screen event. The super call records arity 1 and the constructor's name and
 * signature.
 */
package unnamed;

public final class ProjectMapper extends FunctionReference implements Function1<Project, OrdersPresenter.ScreenEvent.ProjectLoaded> {
    public static final ProjectMapper INSTANCE = new ProjectMapper();

    @Override
    public Object invoke(Object o) {
        Project project = (Project) o;
        return new OrdersPresenter.ScreenEvent.ProjectLoaded(project);
    }

    public ProjectMapper() {
        super(1, OrdersPresenter.ScreenEvent.ProjectLoaded.class, "<init>", "<init>(Lru/syrelio/data/project/Project;)V", 0);
    }
}
