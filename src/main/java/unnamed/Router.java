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
    public final SessionRepository sessionRepository;
    public final BehaviorSubject<DriverProfile> driverProfile;

    public Router(int containerId, SessionRepository sessionRepository, BehaviorSubject<DriverProfile> driverProfile) {
        super(containerId);
        this.containerId = containerId;
        this.sessionRepository = sessionRepository;
        this.driverProfile = driverProfile;
    }

    /** A router for the main screen's container view. */
    public Router(SessionRepository sessionRepository, BehaviorSubject<DriverProfile> driverProfile) {
        this(com.vtaxi.app.R.id.mainContainer, sessionRepository, driverProfile);
    }

    /** Clears the child back stack and opens the screen as its only entry. */
    public final void replaceRoot(BaseFragment screen) {
        retry(screen);
    }

    /** Supplies the current session. */
    public interface SessionRepository {
        Session getSession();
    }

    /** The signed-in user's session: the role the app runs in. */
    public static final class Session {
        public final UserProfile.UserRole userRole;

        public Session(UserProfile.UserRole userRole) {
            this.userRole = userRole;
        }
    }
}
