/*
 * DiffUtil callback that treats two items as the same when they are equal (null-safe) and their
 * contents as the same when their hash codes match.
 */
package unnamed;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffer<T> extends DiffUtil.ItemCallback<T> {
    public ItemDiffer() {
    }

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        // Two objects with matching hash codes are reported as having unchanged contents.
        return oldItem.hashCode() == newItem.hashCode();
    }
}
