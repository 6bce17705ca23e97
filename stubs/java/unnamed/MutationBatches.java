// Stand-in for Firestore's mutation queue as BatchRejecter uses it: the local write batches in the
// order they were added, looked up and removed by id.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MutationBatches {
    public final List<Task> batches = new ArrayList<>();

    public void add(Task batch) {
        batches.add(batch);
    }

    /** The batch with the id, or null. */
    public Task lookupBatch(int batchId) {
        for (Task batch : batches) {
            if (batch.batchId == batchId) {
                return batch;
            }
        }
        return null;
    }

    public void removeBatch(Task batch) {
        batches.remove(batch);
    }

    /** The batches must stay in increasing id order, each id once. */
    public void checkConsistency() {
        for (int i = 1; i < batches.size(); i++) {
            Preconditions.checkState(batches.get(i - 1).batchId < batches.get(i).batchId, "Mutation batches out of order");
        }
    }
}
