package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares list items by equals: an equal item is the same row with the same content.
 */
public class DiffItemCallback<T> extends DiffUtil.ItemCallback<T> {
    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return Equality.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return Equality.areEqual(oldItem, newItem);
    }
}
