package unnamed;

/**
 * What a deep link's order reads before it opens (DriverRouteHandler): the user's active order and
 * profile, each as its current value (the app's component gives them).
 */
public interface DeepLinkDependencies {
    Current<ActiveRoute> routeState();

    Current<UserProfile> profileState();

    interface Current<T> {
        T currentValue();
    }
}
