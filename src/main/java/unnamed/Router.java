package unnamed;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The main screen's navigation container: a PendingActionQueue for the screens of its child stack
 * that also holds what the root screen is chosen by, the signed-in session (its user role) and the
 * driver's profile (empty until one is known).
 */
public final class Router extends PendingActionQueue {
    /** The id of the view the screens are put in (size() under the queue's name). */
    public final int containerId;
    public final Session sessionRepository;
    public final BehaviorSubject<DriverProfile> driverProfile;

    public Router(int containerId, Session sessionRepository, BehaviorSubject<DriverProfile> driverProfile) {
        super(containerId);
        this.containerId = containerId;
        this.sessionRepository = sessionRepository;
        this.driverProfile = driverProfile;
    }

    /** A router for the main screen's container view. */
    public Router(Session sessionRepository, BehaviorSubject<DriverProfile> driverProfile) {
        this(com.vtaxi.app.R.id.mainContainer, sessionRepository, driverProfile);
    }

    /** Clears the child back stack and opens the screen as its only entry. */
    public final void replaceRoot(BaseFragment screen) {
        retry(screen);
    }
}
