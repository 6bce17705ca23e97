package unnamed;

/**
 * A screen that owns a component for the screens it hosts: DependencyLocator finds that
 * component through getPresenterProvider(). Screens that keep it as a scope holder override
 * scopeHolder(); a screen that names neither owns no component, and the lookup goes on to its
 * parents.
 */
public interface NavigationHost extends OrderActions {
    default PresenterHolder<?> scopeHolder() {
        return null;
    }

    @Override
    default PresenterHolder<?> getPresenterProvider() {
        return scopeHolder();
    }
}
