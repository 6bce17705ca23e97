package unnamed;

import android.view.View;

/** A tap on an issue row sends the row's issue to the issues screen's item clicks. */
public final class IssueClickListener implements View.OnClickListener {
    public final IssuesFragment fragment;
    public final ItemViewHolder<HistoryItem> holder;

    public IssueClickListener(IssuesFragment fragment, ItemViewHolder<HistoryItem> holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        fragment.itemClicks.onNext(holder.getItem());
    }
}
