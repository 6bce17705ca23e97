package unnamed;

/**
 * What the services and screens take from the application's component when they look it up by
 * this type (DependencyProviders.find, findDependency): AppComponent extends it, so the
 * application's one component answers. Parts append the members they need.
 */
public interface AppDependencies extends CoreDependencies {
    /** Where the driver service keeps the last position: the settings' location (the feed's distances). */
    AppSettings driverStore();

    /** Sends the driver's position (position/driverscoords). */
    DriverStateSender locationRepository();

    /** The driver's booking (BookingService's accept/decline, the booked order's documents). */
    BookingRepository bookingRepository();
}
