package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public final class FreeOrderDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Item identity is plain equality of the two objects.
        return Equality.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        boolean z;
        Object oldItem2 = oldItem;
        Object newItem2 = newItem;
        // Free orders match on order id only, and loading items always match. Error states match
        // on their title resource; mixed types never match.
        if (oldItem2 instanceof DistancedFreeOrder && newItem2 instanceof DistancedFreeOrder) {
            z = ((DistancedFreeOrder) oldItem2).order.id == ((DistancedFreeOrder) newItem2).order.id;
        } else if (oldItem2 instanceof LoadingItem && newItem2 instanceof LoadingItem) {
            z = true;
        } else {
            z = (oldItem2 instanceof ErrorState)
                    && (newItem2 instanceof ErrorState)
                    && ((ErrorState) oldItem2).getTitle() == ((ErrorState) newItem2).getTitle();
        }
        return z;
    }
}
