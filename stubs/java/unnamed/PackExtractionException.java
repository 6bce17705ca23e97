// Stand-in for Play Core's asset-pack extraction failure: a message and the session it failed in.
package unnamed;

public final class PackExtractionException extends RuntimeException {
    public final int sessionId;

    public PackExtractionException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }

    public PackExtractionException(String message, Throwable cause, int sessionId) {
        super(message, cause);
        this.sessionId = sessionId;
    }
}
