package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

// Helpers that the dialog screens of the active order (cancel, bidding) name: their component
// holder, their row kinds and small view setters.

/**
 * A dialog screen's component: built by the factory on the first get() and kept while the
 * dialog's scope lives; released (a Disposable is disposed) when the dialog is destroyed for good.
 */
fun <T : Any> DialogFragment.lazyFeature(factory: () -> T): PresenterHolder<T> {
    val holder = object : PresenterHolder<T> {
        private var value: T? = null

        override fun get(): T = value ?: factory().also { value = it }

        override fun release() {
            (value as? Startable)?.start()
            value = null
        }
    }
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && activity?.isChangingConfigurations != true) {
            holder.release()
        }
    })
    return holder
}

/** A list row kind whose setup runs with each new holder as its receiver. */
fun <T> HolderRows(
    predicate: (Any) -> Boolean,
    inflater: (ViewGroup) -> View,
    setup: ItemViewHolder<T>.() -> Unit
): ItemDelegate<T> = ItemBinding(predicate, inflater) { it.setup() }

/** What the holder does on each bind, run with the holder as receiver (its item is already set). */
fun <T> ItemViewHolder<T>.onBind(block: ItemViewHolder<T>.() -> Unit) = bind { block() }

/** A cancel reason row: the reason's text, checked when it is the selected one. */
fun ItemViewHolder<Checked<ProviderPair>>.bind(row: Checked<ProviderPair>) {
    (itemView as CheckedTextView).apply {
        text = row.element.secondary.resolve(context)
        isChecked = row.checked
    }
}

