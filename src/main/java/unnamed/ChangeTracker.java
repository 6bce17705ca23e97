/*
 * Collects one change type per TaskFilter key, along with a pending ByteString and two flags, and
 * turns them into a DiffResult whose added, modified and removed sets come from the map.
 * isBatching reports whether refCount is nonzero, and setPendingChanges accepts only non-empty
 * data.
 */
package unnamed;

import com.google.firebase.firestore.DocumentViewChange;
import com.google.protobuf.ByteString;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ChangeTracker {
  /**
   * Holds one entry per key, so a later put for the same key replaces the earlier type.
   */
  public final Map<TaskFilter, DocumentViewChange.Type> changes = new HashMap<>();

  public ByteString pendingChanges = ByteString.EMPTY;

  public int refCount = 0;

  public boolean includeOnline = false;

  /**
   * Starts true, and this class only ever sets it to true.
   */
  public boolean changed = true;

  public boolean isBatching() {
    return this.refCount != 0;
  }

  /**
   * Sorts recorded changes by enum ordinal: 0 goes to removed, 1 to added and 2 to modified.
   * Reordering DocumentViewChange.Type would change the buckets. The sets are immutable, so each add
   * result is reassigned. The map is left unchanged.
   */
  public DiffResult buildDiff() {
    ImmutableSortedSet added = TaskFilter.EMPTY;
    Iterator<Map.Entry<TaskFilter, DocumentViewChange.Type>> iterator = this.changes.entrySet().iterator();
    ImmutableSortedSet modified = added;
    ImmutableSortedSet removed = modified;

    while (iterator.hasNext()) {
      Map.Entry<TaskFilter, DocumentViewChange.Type> entry = iterator.next();
      TaskFilter key = entry.getKey();
      DocumentViewChange.Type type = entry.getValue();
      switch (type.ordinal()) {
        case 0:{
          removed = removed.add(key);
          break;
        }
        case 1:{
          added = added.add(key);
          break;
        }
        case 2:{
          modified = modified.add(key);
          break;
        }
        default:{
          Preconditions.fail("Encountered invalid change type: %s", type);
          throw null;
        }
      }
    }

    return new DiffResult(this.pendingChanges, this.includeOnline, added, modified, removed);
  }

  public void setPendingChanges(ByteString pending) {
    // An empty ByteString is ignored, so neither pendingChanges nor changed moves, and this method
    // can never reset the stored data to empty.
    if (!pending.isEmpty()) {
      this.changed = true;
      this.pendingChanges = pending;
    }
  }
}
