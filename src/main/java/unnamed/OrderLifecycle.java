package unnamed;

/**
 * Other name of BackPressHandler: a screen in the main screen's stack that may take the back
 * press.
 */
public interface OrderLifecycle extends BackPressHandler {
}
