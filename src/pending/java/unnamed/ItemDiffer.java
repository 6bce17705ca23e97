package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffer<T> extends ListDiff.ItemComparator<T> {
    public ItemDiffer() {
    }

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        // Contents count as unchanged when hash codes match; both items must be non-null here.
        return oldItem.hashCode() == newItem.hashCode();
    }
}
