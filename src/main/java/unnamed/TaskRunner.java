/*
 * Base for tasks with a mutable enabled flag and a copy-on-write listener list that can be
 * iterated while being modified; subclasses supply run.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class TaskRunner {
    public boolean enabled;
    public CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public TaskRunner(boolean enabled){
        this.enabled = enabled;
    }
    public abstract void run();
}
