/*
 * Runnable that clears the owner's queue up to the captured timestamp, then sets the owner's
 * pendingTask field to null, in that order.
 */
package unnamed;

public final class ClearTask implements Runnable {
    
    public final QueueOwner owner;
    public final long timestamp;
    
    public ClearTask(QueueOwner owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void run() {
        
        QueueOwner owner = this.owner;
        long timestamp = this.timestamp;
        
        owner.getQueue().clearUpTo(timestamp);
        owner.pendingTask = null;
    }
}
