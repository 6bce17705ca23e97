package unnamed;

/** Collects the parts of an installation token before it is made. */
public final class TokenResultBuilder {
    public String token;
    public Long tokenExpirationTimestamp;
    public Long tokenCreationTimestamp;
}
