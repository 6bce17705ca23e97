/*
 * Runs a remote call on the session's worker thread. It takes the session from the owner's
 * delegate, checks the thread and that the session is initialized, then creates a metadata future.
 * It then enqueues a RemoteCallTask carrying the result reference, key, tag, force flag and that
 * future.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectTask implements Runnable {

    public final Owner owner;

    public final AtomicReference resultRef;

    public final String key;

    public final String tag;

    public final boolean force;

    /**
     * owner must be a ComponentDelegate, because run casts it to reach the session; any other
     * owner makes run throw ClassCastException.
     */
    public ConnectTask(Owner owner2, AtomicReference resultRef, String key,
                       String tag, boolean force) {
        this.owner = owner2;
        this.resultRef = resultRef;
        this.key = key;
        this.tag = tag;
        this.force = force;
    }

    @Override
    public final void run() {

        Session2 config =
                ((ComponentDelegate) owner).delegate.getSession();
        AtomicReference result = this.resultRef;
        String appId = this.key;
        String authToken = this.tag;
        boolean forTesting = this.force;
        config.assertWorkerThread();
        config.assertInitialized();
        Future awaitDone = config.createMetadata(false);
        RemoteCallTask acquire = new RemoteCallTask(config, result, null, appId, authToken, forTesting, awaitDone);
        config.enqueue(acquire);

    }
}
