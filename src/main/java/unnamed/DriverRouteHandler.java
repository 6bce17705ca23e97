/*
 * Navigation callback run against a MainFragment. It resolves DeepLinkDependencies from the
 * fragment, reads the current route and user profile, and may close the drawer and push an order
 * details screen built from flowContext and routeType.
 */
package unnamed;

public final class DriverRouteHandler extends Lambda implements Function1<MainFragment, UnitValue> {
    public final SearchOrderState flowContext;
    public final Factor routeType;

    @Override
    public Object invoke(Object target) {
        MainFragment fragment = (MainFragment) target;
        // DeepLinkDependencies must be reachable from the fragment's hierarchy. If it is missing, this
        // throws instead of navigating.
        Object found = DependencyLocator.findDependency(fragment, DeepLinkDependencies.class, false);
        if (found == null) {
            String message = TextUtils2.concatClass("Dependency for class: ", DeepLinkDependencies.class, " not found");
            throw new IllegalStateException(message.toString());
        } else {
            DeepLinkDependencies deps = (DeepLinkDependencies) found;
            ActiveRoute route = deps.routeState().currentValue();
            UserProfile profile = deps.profileState().currentValue();
            // A missing profile gives a null role, which is never treated as a driver.
            UserProfile.UserRole role = (profile != null ? profile.mode : null);
            // Navigation happens when no route is active, or when the user is in driver mode even
            // though a route is active. For example, a non-driver with an active route gets no
            // navigation, yet the call still returns the unit value.
            if (route == null || role == UserProfile.UserRole.DRIVER) {
                fragment.closeDrawer();
                fragment.presenterHolder.get().getRouter().navigateTo(OrderDetailsFragment.Companion.newInstance(this.flowContext, this.routeType));
            }

            return UnitValue.INSTANCE;
        }
    }

    public DriverRouteHandler(SearchOrderState flowContext, Factor routeType) {
        super(1);
        this.flowContext = flowContext;
        this.routeType = routeType;
    }
}
