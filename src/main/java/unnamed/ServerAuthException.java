package unnamed;

/**
 * The server did not accept the confirmation code and asks to wait: duration is how long before a
 * new code may be asked for.
 */
public final class ServerAuthException extends RuntimeException {
    public final Duration duration;

    public ServerAuthException(Duration duration) {
        super("Code refused; retry after " + duration);
        this.duration = duration;
    }
}
