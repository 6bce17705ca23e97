package unnamed;

/**
 * What the main screen's component (MainFragment's SessionStateProvider) gives the screens shown
 * inside it, found by this type (findDependency): the main screen's navigation queue, its router.
 * The screens name it in two ways (driverService() for the driver's free-order feed, clock for the
 * news screen); both are the same queue. The training ride's component gives its own queue, on which
 * its bidding is shown.
 */
public interface Dependency {
    EventChannel driverService();

    default EventChannel getClock() {
        return driverService();
    }

    /** The training bidding's name for it (the ride's queue, which its offers close on). */
    default EventChannel interactor() {
        return driverService();
    }
}
