// Stand-in for Play Core's asset-pack session task that lets a session go.
package unnamed;

public final class ReleaseTask implements SessionTask {
    public final PackRepository repository;
    public final int sessionId;

    public ReleaseTask(PackRepository repository, int sessionId) {
        this.repository = repository;
        this.sessionId = sessionId;
    }

    @Override
    public Object complete() {
        if (repository.registry.sessions.remove(sessionId) == null) {
            throw new SessionException("No session with id " + sessionId);
        }
        return null;
    }
}
