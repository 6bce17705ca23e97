package unnamed

/** The list row kind that the news list names (ItemBinding's other name). */
typealias ListItemDelegate<T> = ItemBinding<T>

/** A tap on a news row hands its news item to the list's item clicks. */
class NewsItemClickListener(
    private val fragment: NewsListFragment,
    private val holder: ItemViewHolder<News>
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        (fragment.requestOutcome() as EventSubjectImpl<News>).onNext(holder.item)
    }
}
