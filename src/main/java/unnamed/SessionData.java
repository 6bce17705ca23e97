package unnamed;

/** The signed-in user's session: the role the app runs in (Router's root screen follows it). */
public final class SessionData {
    public final UserProfile.UserRole userRole;

    public SessionData(UserProfile.UserRole userRole) {
        this.userRole = userRole;
    }
}
