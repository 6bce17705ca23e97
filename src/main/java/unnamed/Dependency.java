package unnamed;

/**
 * What the main screen's component (MainFragment's SessionStateProvider) gives the screens shown
 * inside it, found by this type (findDependency): the main screen's navigation queue, its router.
 * The screens name it in two ways (driverService() for the driver's free-order feed, clock for the
 * news screen); both are the same queue.
 */
public interface Dependency {
    EventChannel driverService();

    default EventChannel getClock() {
        return driverService();
    }
}
