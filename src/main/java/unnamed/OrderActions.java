package unnamed;

/**
 * A screen that owns a presenter provider, which is released when the screen goes for good.
 */
public interface OrderActions {
    PresenterHolder<?> getPresenterProvider();
}
