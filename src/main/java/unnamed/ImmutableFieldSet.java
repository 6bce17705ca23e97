/*
 * Sorted field map that, when frozen, also wraps the List value of every repeated field in an
 * unmodifiable view, for both array-stored and overflow entries.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImmutableFieldSet extends CompactSortedMap {
  public ImmutableFieldSet(int arrayDescriptors) {
    super(arrayDescriptors, null);
  }

  // repeated fields get unmodifiable lists before the map itself is frozen
  @Override
  public final void makeImmutable() {
    // Skipped once already frozen, so lists are never wrapped twice; super.makeImmutable still
    // runs on every call. A repeated field whose value is not a List fails the cast.
    if (!immutable) {
      for (int i = 0; i < arrayEntryCount(); i++) {
        Map.Entry entry = arrayEntryAt(i);
        if (((FieldInfo) entry.getKey()).isRepeated()) {
          entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
        }
      }
      for (Map.Entry entry : overflowEntries()) {
        if (((FieldInfo) entry.getKey()).isRepeated()) {
          entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
        }
      }
    }
    super.makeImmutable();
  }
}
