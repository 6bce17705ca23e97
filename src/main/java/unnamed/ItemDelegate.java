package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One kind of row of a list: says which items it shows, makes and binds their view holders and
 * hears of their attach, detach and recycling.
 */
public interface ItemDelegate<T> {
    boolean isForViewType(Object item);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads);

    default void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    default void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    default void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    default boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return false;
    }
}
