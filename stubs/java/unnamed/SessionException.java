// Stand-in for Play Core's asset-pack session failure: a session task that could not run.
package unnamed;

public final class SessionException extends RuntimeException {
    public SessionException(String message) {
        super(message);
    }
}
