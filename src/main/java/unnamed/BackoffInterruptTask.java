/*
 * Cuts short a connection's backoff wait. When run while the owner is in TRANSIENT_FAILURE, it
 * cancels any scheduled backoff task, moves the owner to CONNECTING and asks it to connect again.
 */
package unnamed;

public class BackoffInterruptTask implements Runnable {
    public final ChannelConnection owner;

    public BackoffInterruptTask(ChannelConnection mc) {
        this.owner = mc;
    }

    @Override
    public void run() {
        // In any other state the task does nothing, so a run that comes after the owner has left
        // TRANSIENT_FAILURE has no effect.
        if (this.owner.stateInfo.state == ChannelState.TRANSIENT_FAILURE) {
            this.owner.syncContext.drain();
            if (this.owner.backoffTask != null) {
                this.owner.backoffTask.cancel();
                this.owner.backoffTask = null;
                this.owner.pendingState = null;
            }
            this.owner.channelLogger.log(AbstractLogger.LogLevel.INFO, "CONNECTING; backoff interrupted");
            ChannelConnection.updateState(this.owner, ChannelState.CONNECTING);
            ChannelConnection.requestConnection(this.owner);
        }
    }
}
