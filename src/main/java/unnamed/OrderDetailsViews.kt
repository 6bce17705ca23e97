package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.material.snackbar.Snackbar

/**
 * Sets the drawable at the start of the text (bounds as the drawable has them), keeping the top,
 * end and bottom drawables.
 */
fun TextView.setDrawableStart(drawable: Drawable?) {
    val current = compoundDrawablesRelative
    setCompoundDrawablesRelative(drawable, current[1], current[2], current[3])
}

/** A price or distance as the screens show it (see formatNumber). */
fun Float.formatNumber(): String = formatNumber(this)

/** Inflates a layout for this group (its layout params) without adding it; the root is a T. */
@Suppress("UNCHECKED_CAST")
fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int): T =
    LayoutInflater.from(context).inflate(layout, this, false) as T

/**
 * Opens the dialer with the phone number; where the device has no dialer, the number is shown in
 * a snackbar on the view so that it can be called otherwise.
 */
fun dialPhone(activity: Activity, phone: String, view: View) {
    try {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    } catch (e: ActivityNotFoundException) {
        Snackbar.make(view, phone, Snackbar.LENGTH_LONG).show()
    }
}

/** The order's project: the currency, the bidding step and whether amounts are kept in hundredths. */
fun BaseOrder.getInfo(): Project = project

/** The currency symbol the screen shows next to amounts. */
val Project.currency: String get() = currencySymbol

/** True when the project keeps amounts in hundredths (needDiv), so they are shown divided by 100. */
val Project.percentBidding: Boolean get() = needDiv

/** The view's clicks while subscribed (the listener is removed when the subscription ends). */
fun View.clicks(): Observable<Unit> = RxSource(
    io.reactivex.Observable.create<Unit> { emitter ->
        setOnClickListener { emitter.onNext(Unit) }
        emitter.setCancellable { setOnClickListener(null) }
    }
)

/** The values of all [sources] as they come. */
fun <T> mergeObservables(vararg sources: SubscribableSource<out T>): Observable<T> = merge(*sources)

/** Each value mapped by [transform]; values it maps to null are dropped, the order is kept. */
fun <T, R : Any> SubscribableSource<out T>.mapNotNull(transform: (T) -> R?): Observable<R> = filterMap(transform)

/** A time span as hours and minutes, "1:05" for 65 minutes. */
fun Duration.toDisplayString(): String {
    val minutes = toMinutes()
    return String.format(java.util.Locale.ROOT, "%d:%02d", minutes / 60, minutes % 60)
}
