package unnamed;

import com.google.protobuf.ByteString;

/**
 * What changed in a watched target since the last report (ChangeTracker.buildDiff): the resume
 * token, whether the target is current, and the keys of the documents added, modified and removed.
 */
public final class DiffResult {
    public final ByteString resumeToken;
    public final boolean current;
    public final ImmutableSortedSet<TaskFilter> added;
    public final ImmutableSortedSet<TaskFilter> modified;
    public final ImmutableSortedSet<TaskFilter> removed;

    public DiffResult(ByteString resumeToken, boolean current, ImmutableSortedSet<TaskFilter> added,
            ImmutableSortedSet<TaskFilter> modified, ImmutableSortedSet<TaskFilter> removed) {
        this.resumeToken = resumeToken;
        this.current = current;
        this.added = added;
        this.modified = modified;
        this.removed = removed;
    }
}
