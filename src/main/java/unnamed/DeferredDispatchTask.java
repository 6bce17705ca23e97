/*
 * Runnable that captures an owner, a session and dispatch arguments. Each run applies the session,
 * updates the owner's time with false, and then calls Owner.dispatch with the stored mode,
 * sequence and flag, passing true as the fourth dispatch argument, in that order.
 */
package unnamed;

public final class DeferredDispatchTask implements Runnable {
    public final boolean flag;
    public final int mode;
    public final Owner owner;
    public final SessionInfo session;
    public final long sequence;
    public final long timestamp;

    public DeferredDispatchTask(Owner owner, SessionInfo sessionInfo, long j, int i, long j2, boolean z) {
        this.owner = owner;
        this.session = sessionInfo;
        this.timestamp = j;
        this.mode = i;
        this.sequence = j2;
        this.flag = z;
    }

    @Override
    public final void run() {
        this.owner.applySession(this.session);
        this.owner.updateTime(this.timestamp, false);
        Owner.dispatch(this.owner, this.session, this.mode, this.sequence, true, this.flag);
    }
}
