/*
 * Runnable that stores a minimum session duration in the owner's persisted config and then logs
 * that value at verbose level.
 */
package unnamed;

public final class SessionDurationTask implements Runnable {
    public final Owner owner;
    public final long duration;

    public SessionDurationTask(Owner gTask, long l) {
        this.owner = gTask;
        this.duration = l;
    }

    @Override
    public final void run() {
        this.owner.getPersistedConfig().minimumSessionDuration.set(this.duration);
        this.owner.getLogger().verbose.log("Minimum session duration set", this.duration);
    }
}
