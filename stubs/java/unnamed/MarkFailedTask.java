// Stand-in for Play Core's asset-pack session task that marks a session failed.
package unnamed;

import com.google.android.play.core.assetpacks.model.AssetPackStatus;

public final class MarkFailedTask implements SessionTask {
    public final PackRepository repository;
    public final int sessionId;

    public MarkFailedTask(PackRepository repository, int sessionId) {
        this.repository = repository;
        this.sessionId = sessionId;
    }

    @Override
    public Object complete() {
        SessionEntry entry = repository.registry.sessions.get(sessionId);
        if (entry == null) {
            throw new SessionException("No session with id " + sessionId);
        }
        entry.state.status = AssetPackStatus.FAILED;
        return null;
    }
}
