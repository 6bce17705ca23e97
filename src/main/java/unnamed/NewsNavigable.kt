package unnamed

import android.content.Context
import android.text.format.DateUtils
import io.reactivex.disposables.Disposable
import org.threeten.bp.Instant

/**
 * The news screen's component (NewsFragment's scope): its view model, kept while the screen's
 * scope lives; releasing the scope ends the view model's subscriptions.
 */
class NewsNavigable(val navigator: TimerViewModel) : Disposable {
    // Startable.start() is the view model's stop: it cancels the store and the subscriptions.
    override fun dispose() = navigator.start()

    override fun isDisposed(): Boolean = navigator.isCancelled
}

/** The time from now in words ("5 minutes ago", "in 2 hours", a date when far), in the device's language. */
fun Instant.toRelativeFormat(context: Context): String =
    DateUtils.getRelativeTimeSpanString(toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
