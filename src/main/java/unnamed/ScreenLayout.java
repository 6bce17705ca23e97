package unnamed;

/**
 * A screen's layout as ScreenHost exposes it; DelegatingRouteSource starts it and asks whether it
 * was cancelled.
 */
public interface ScreenLayout extends Startable {
}
