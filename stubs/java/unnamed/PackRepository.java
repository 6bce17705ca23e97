// Stand-in for Play Core's asset-pack session state: the download sessions (SessionRegistry) and the
// pack storage, with the session tasks run one at a time under its lock; only what the first
// commit's copies call.
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class PackRepository {
    public static final TaggedLogger LOG = new TaggedLogger("ExtractorSessionStoreView");

    public final PackStorage storage;
    public final SessionRegistry registry = new SessionRegistry();
    public final ReentrantLock lock = new ReentrantLock();

    public PackRepository(PackStorage storage) {
        this.storage = storage;
    }

    /** Runs the task under the lock and gives its result. */
    public Object execute(SessionTask task) {
        lock.lock();
        try {
            return task.complete();
        } finally {
            lock.unlock();
        }
    }
}
