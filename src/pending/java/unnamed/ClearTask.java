package unnamed;

public final class ClearTask implements Runnable {
    
    public final TaskOwner owner;
    public final long timestamp;
    
    public ClearTask(TaskOwner owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void run() {
        
        TaskOwner owner = this.owner;
        long timestamp = this.timestamp;
        
        // The queue is cleared up to the captured timestamp before pendingTask is reset to null.
        owner.getQueue().clearUpTo(timestamp);
        owner.pendingTask = null;
    }
}
