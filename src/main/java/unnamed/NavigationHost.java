package unnamed;

/**
 * A screen that owns a component for the screens it hosts: DependencyLocator finds that
 * component through getPresenterProvider(). Screens that keep it as a scope holder override
 * scopeHolder() (or componentProvider()); a screen that names neither owns no component, and the
 * lookup goes on to its parents.
 */
public interface NavigationHost extends OrderActions {
    default PresenterHolder<?> scopeHolder() {
        return null;
    }

    /**
     * The component as a screen that keeps it itself names it (a PresenterHolder, or a Lazy that
     * builds it on first use); null when the screen uses scopeHolder().
     */
    default Object componentProvider() {
        return null;
    }

    @Override
    default PresenterHolder<?> getPresenterProvider() {
        PresenterHolder<?> holder = scopeHolder();
        if (holder != null) {
            return holder;
        }
        Object provider = componentProvider();
        if (provider instanceof PresenterHolder) {
            return (PresenterHolder<?>) provider;
        }
        if (provider instanceof kotlin.Lazy) {
            kotlin.Lazy<?> lazy = (kotlin.Lazy<?>) provider;
            return new PresenterHolder<Object>() {
                @Override
                public Object get() {
                    return lazy.getValue();
                }

                @Override
                public void release() {
                }
            };
        }
        return null;
    }
}
