/*
 * Property reference that reads project from a ProjectLoaded event; the constructor names the
 * owner class, the property and its getter signature.
 */
package unnamed;

public final class ProjectProperty extends PropertyReference {
    public static final PropertyMapper INSTANCE = new ProjectProperty();

    @Override
    public Object get(Object p1) {
        return ((OrdersPresenter.ScreenEvent.ProjectLoaded) p1).project;
    }

    public ProjectProperty() {
        super(OrdersPresenter.ScreenEvent.ProjectLoaded.class, "project", "getProject()Lru/syrelio/data/project/Project;", 0);
    }
}
