package unnamed;

/** An auth token of this app installation with the times it was made and runs out (millis). */
public abstract class InstallationToken {
    public abstract String getToken();

    public abstract long getTokenCreationTimestamp();

    public abstract long getTokenExpirationTimestamp();
}
