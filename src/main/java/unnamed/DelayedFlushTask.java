/*
 * Runnable that flushes the owner at the captured timestamp with the flag set to true, then
 * appends a new empty AtomicReference to the owner's task list. The flush always comes before the
 * append.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DelayedFlushTask implements Runnable {
    
    public final Owner owner;
    public final long timestamp;
    
    public DelayedFlushTask(Owner owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void run() {
        
        Owner owner = this.owner;
        long timestamp = this.timestamp;
        
        owner.flush(timestamp, true);
        
        owner.getTasks().add(new AtomicReference<>());
    }
}
