/*
 * Adapter delegate built from three functions: one decides whether an item belongs to it, one
 * creates the item view from the parent, and one sets up each new holder. Binding stores the item
 * on the holder and then runs the holder's optional bind callback with the payload list. Attach
 * and detach run optional callbacks that the setup function may set. Recycling does nothing, and a
 * failed recycle returns false.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ViewHolderFactory implements ItemDelegate {
    public final Function1 itemMatcher;
    public final Function1 viewInitializer;
    public final Function1<ViewGroup, View> viewFactory;

    /**
     * The order matters: the second argument is the view factory and the third is the holder
     * initializer.
     */
    public ViewHolderFactory(Function1 function1, Function1 function12, Function1 function13) {
        this.itemMatcher = function1;
        this.viewFactory = function12;
        this.viewInitializer = function13;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        ItemViewHolder itemViewHolder = new ItemViewHolder<>((View) this.viewFactory.invoke(viewGroup));
        // Runs once per holder, before any bind, so callbacks it sets are in place when binding
        // starts.
        this.viewInitializer.invoke(itemViewHolder);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(Object obj, RecyclerView.ViewHolder viewHolder, List list) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // The item is stored before the callback runs, so the callback reads the new item from the
        // holder.
        itemViewHolder.setItem(obj);
        Function1 bindCallback = itemViewHolder.bindCallback;
        if (bindCallback != null) {
            bindCallback.invoke(list);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        Function0 attachCallback = ((ItemViewHolder) viewHolder).attachCallback;
        if (attachCallback != null) {
            attachCallback.invoke();
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        return false;
    }

    @Override
    public boolean isForViewType(Object obj) {
        // The matcher must return a non-null Boolean, or unboxing throws.
        return ((Boolean) this.itemMatcher.invoke(obj)).booleanValue();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        Function0 detachCallback = ((ItemViewHolder) viewHolder).detachCallback;
        if (detachCallback != null) {
            detachCallback.invoke();
        }
    }
}
