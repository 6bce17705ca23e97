package unnamed;

/**
 * A screen that owns the component of its scope; as an OrderActions its component is released
 * when the screen goes for good.
 */
public interface ComponentOwner<T> extends OrderActions {
    PresenterHolder<T> componentHolder();

    @Override
    default PresenterHolder<?> getPresenterProvider() {
        return componentHolder();
    }
}
