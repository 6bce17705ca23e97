/*
 * Rejects one mutation batch by id, removing it from the store's batch queue, and returns the
 * documents its keys touch as resolved from the cache.
 */
package unnamed;

import java.util.Set;

public final class BatchRejecter implements Supplier {
    public final MutationStore owner;
    public final int batchId;

    public BatchRejecter(MutationStore binding, int batchId) {
        super();
        owner = binding;
        this.batchId = batchId;
    }

    @Override
    public Object get() {
        MutationStore store = owner;
        // Fails through Preconditions.checkState if no batch has this id.
        Task task = store.batches.lookupBatch(batchId);

        boolean isOk = task != null;

        Preconditions.checkState(isOk, "Attempt to reject nonexistent batch!");

        store.batches.removeBatch(task);
        store.batches.checkConsistency();
        DocumentResolver converter = store.converter;

        // The cache is read after the batch has been removed and the consistency check has run.
        Set<TaskFilter> filters = task.getKeys();

        return converter.resolve(converter.cache.getAll(filters));
    }
}
