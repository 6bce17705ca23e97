package unnamed

import io.reactivex.disposables.Disposable

/**
 * The news list's component (NewsListFragment's scope): its feature, kept while the screen's scope
 * lives; releasing the scope ends the feature's subscriptions (Startable.start() is its stop).
 */
class NewsScreenSource(private val feature: NewsFeature) : ScreenSource, Disposable {
    override fun resolveTarget(): NewsFeature = feature

    override fun isCancelled(): Boolean = feature.isCancelled

    override fun start() = feature.start()

    override fun dispose() = feature.start()

    override fun isDisposed(): Boolean = feature.isCancelled
}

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
