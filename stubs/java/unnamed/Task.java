// Stand-in for Firestore's MutationBatch as the mutation queue's copies (TaskScheduler,
// BatchRejecter) hold it: a batch of local writes by id and the documents it touches.
package unnamed;

import java.util.Set;

public class Task {
    public final int batchId;
    public final Set<TaskFilter> keys;

    public Task(int batchId, Set<TaskFilter> keys) {
        this.batchId = batchId;
        this.keys = keys;
    }

    public Set<TaskFilter> getKeys() {
        return keys;
    }
}
